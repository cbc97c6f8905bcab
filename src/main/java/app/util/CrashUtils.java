package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.CRC32;

import app.sdk.core.util.ProcessNames;

/**
 * File, stream and hash helpers of the crash reporter.
 */
public final class CrashUtils {

    /** How a report came about: an uncaught crash, a caught exception, or one passed on by a wrapped handler. */
    public enum CrashLevel {
        UNCAUGHT, NON_FATAL, WRAPPED
    }

    public static String currentProcessName() {
        return ProcessNames.getProcessName();
    }

    public static String describeCrash(String packageName, CrashLevel level) {
        return packageName + ":" + level.name();
    }

    public static void writeBytes(byte[] bytes, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            closeQuietly(out);
        }
    }

    public static void forceDelete(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                forceDelete(child);
            }
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("Unable to delete " + file);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** Copies the stream to its end and closes the input. */
    public static void copyStream(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ignored) {
        } finally {
            closeQuietly(in);
        }
    }

    public static void copyFile(File from, File to) throws IOException {
        FileOutputStream out = new FileOutputStream(to);
        try {
            copyStream(new FileInputStream(from), out);
        } finally {
            closeQuietly(out);
        }
    }

    public static String toHexString(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    public static String hashString(String text) {
        return toHexString(md5().digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String hashFile(File file) {
        MessageDigest digest = md5();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) >= 0) {
                digest.update(buffer, 0, n);
            }
            return toHexString(digest.digest());
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static int appVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static String removeExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public static boolean isAppDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The MD5 digest of the first signing certificate. */
    public static byte[] getSignatureBytes(Signature[] signatures) {
        return md5().digest(signatures[0].toByteArray());
    }

    public static long getFileChecksum(File file) {
        CRC32 crc = new CRC32();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) >= 0) {
                crc.update(buffer, 0, n);
            }
        } catch (IOException e) {
            return -1;
        } finally {
            closeQuietly(in);
        }
        return crc.getValue();
    }

    public static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
