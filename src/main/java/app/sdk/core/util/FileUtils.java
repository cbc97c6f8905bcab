package app.sdk.core.util;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;

import common.util.codec.StringDecoder;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class FileUtils {
    static {
        byte[] arr = new byte[10];
        arr[0] = -14;
        arr[1] = 22;
        arr[2] = 7;
        arr[3] = 87;
        arr[4] = 55;
        arr[5] = 22;
        arr[6] = 7;
        arr[7] = 7;
        arr[8] = 55;
        arr[9] = -14;
        NibbleDecoder.decodeString(arr);
    }

    public static ArrayList<String> getStoragePaths(Context ctx) {
        ArrayList<String> strPaths = new ArrayList<>();
        StorageManager sm = (StorageManager) ctx.getApplicationContext().getSystemService(StringDecoder.decode(""));
        try {
            Method methodGetEntries = StorageManager.class.getMethod(StringDecoder.decode(""), new Class[0]);
            Method methodQuery = StorageManager.class.getMethod(StringDecoder.decode(""), new Class[]{String.class});
            Object[] entries = (Object[]) methodGetEntries.invoke(sm, new Object[0]);
            if (Build.VERSION.SDK_INT <= 29 || ctx.getApplicationInfo().targetSdkVersion <= 29) {
                Method methodGetPath = entries[0].getClass().getMethod(StringDecoder.decode(""), new Class[0]);
                int size = entries.length;
                for (int i = 0; i < size; i++) {
                    String path = (String) methodGetPath.invoke(entries[i], new Object[0]);
                    String result = (String) methodQuery.invoke(sm, path);
                    if (StringDecoder.decode("").equals(result)) {
                        strPaths.add(path);
                    }
                }
            } else {
                Method methodGetFile = entries[0].getClass().getMethod(StringDecoder.decode(""), new Class[0]);
                int size2 = entries.length;
                for (int i2 = 0; i2 < size2; i2++) {
                    File file = (File) methodGetFile.invoke(entries[i2], new Object[0]);
                    if (file != null) {
                        strPaths.add(file.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
        }
        return strPaths;
    }

    public static void registerCallback(FileCallback cb) {
    }

    public static String readFile(File file) {
        FileInputStream fis = null;
        String str = null;
        try {
            fis = new FileInputStream(file);
            str = readStream(fis);
        } catch (Exception e) {
            str = null;
        } finally {
            IoUtils.closeQuietly(fis);
        }
        return str;
    }

    public static String readStream(InputStream is) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(is);
            CharArrayWriter caw = new CharArrayWriter();
            char[] b = new char[8192];
            while (true) {
                int n = isr.read(b);
                if (n <= 0) {
                    return caw.toString();
                }
                caw.write(b, 0, n);
            }
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(isr);
        }
    }

    public static void forceDelete(File file) throws IOException {
        if (file.isDirectory()) {
            deleteDirectory(file);
        } else {
            deleteFile(file);
        }
    }

    public static void deleteContents(File directory) throws IOException {
        if (!directory.exists()) {
            StringBuilder append = new StringBuilder().append(directory).append(StringDecoder.decode(""));
            throw new IllegalArgumentException(append.toString());
        } else if (!directory.isDirectory()) {
            StringBuilder append2 = new StringBuilder().append(directory).append(StringDecoder.decode(""));
            throw new IllegalArgumentException(append2.toString());
        } else {
            File[] files = directory.listFiles();
            if (files == null) {
                StringBuilder append3 = new StringBuilder().append(StringDecoder.decode(""));
                append3.append(directory);
                throw new IOException(append3.toString());
            }
            int length = files.length;
            int i = 0;
            IOException exception = null;
            while (i < length) {
                File file = files[i];
                try {
                    forceDelete(file);
                } catch (IOException ioe) {
                    exception = ioe;
                }
                i++;
            }
            if (exception != null) {
                throw exception;
            }
        }
    }

    public static void deleteFile(File file) throws IOException {
        boolean filePresent = file.exists();
        if (!file.delete()) {
            if (!filePresent) {
                throw new FileNotFoundException((StringDecoder.decode("") + file));
            }
            String message = StringDecoder.decode("") + file;
            throw new IOException(message);
        }
    }

    public static void deleteDirectory(File directory) throws IOException {
        if (directory.exists()) {
            if (directory.isDirectory()) {
                deleteContents(directory);
            }
            if (!directory.delete()) {
                StringBuilder append = new StringBuilder().append(StringDecoder.decode(""));
                append.append(directory).append(StringDecoder.decode(""));
                throw new IOException(append.toString());
            }
        }
    }

    public interface FileCallback {
    }
}
