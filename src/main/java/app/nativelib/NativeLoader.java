package app.nativelib;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import common.util.codec.StringDecoder;

/**
 * so加载器，优先直接加载，失败时把apk中的so拷贝到本地再加载。
 */
public class NativeLoader {

    public static String cachedAbi;

    public static void loadLibrarySafely(Context context, String libName) {
        if (context == null) {
            return;
        }
        if (StringDecoder.decode("").equals(readAbi())) {
            loadBundledLibrary(context, libName);
        } else {
            try {
                System.loadLibrary(libName);
            } catch (Throwable e) {
                loadBundledLibrary(context, libName);
            }
        }
    }

    public static final void loadBundledLibrary(Context context, String libName) {
        String libFileName = System.mapLibraryName(libName);
        String libSourcePath = null;
        if (context.getFilesDir() != null) {
            libSourcePath = findLibrary(libFileName, context.getFilesDir().getAbsolutePath());
            if (!TextUtils.isEmpty(libSourcePath) && new File(libSourcePath).lastModified()
                < new File(context.getApplicationInfo().publicSourceDir).lastModified()) {
                libSourcePath = null;
            }
        }
        if (TextUtils.isEmpty(libSourcePath)) {
            libSourcePath = extractLibraryFromApk(context.getApplicationInfo().publicSourceDir,
                context.getFileStreamPath(libFileName).getAbsolutePath(), libFileName);
        }
        try {
            if (TextUtils.isEmpty(libSourcePath)) {
                System.loadLibrary(libName);
            } else {
                System.load(libSourcePath);
            }
        } catch (Throwable e) {
            Log.e(StringDecoder.decode(""), "", e);
        }
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public static String extractLibraryFromApk(String apkFilePath, String filePath, String libFileName) {
        ZipFile zipFile = null;
        FileOutputStream out = null;
        InputStream in = null;
        try {
            zipFile = new ZipFile(apkFilePath);
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            ZipEntry zipEntry = zipFile.getEntry(StringDecoder.decode("") + resolveAbi()
                + StringDecoder.decode("") + libFileName);
            if (zipEntry == null) {
                return null;
            }
            in = zipFile.getInputStream(zipEntry);
            out = new FileOutputStream(filePath);
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            out.flush();
            out.close();
            file.setReadable(true, false);
            file.setExecutable(true, false);
            return filePath;
        } catch (Exception ignored) {
            new File(filePath).delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignore) {
                }
            }
        }
        return null;
    }

    public static String resolveAbi() {
        String abi = readAbi();
        if (StringDecoder.decode("").equalsIgnoreCase(abi)
            || StringDecoder.decode("").equalsIgnoreCase(abi)) {
            abi = StringDecoder.decode("");
        } else if (StringDecoder.decode("").equalsIgnoreCase(abi)) {
            abi = StringDecoder.decode("");
        } else {
            abi = StringDecoder.decode("");
        }
        return abi;
    }

    public static String readAbi() {
        if (cachedAbi != null) {
            return cachedAbi;
        }
        String sysAbi = getSystemProp(StringDecoder.decode(""));
        if (TextUtils.isEmpty(sysAbi)) {
            sysAbi = StringDecoder.decode("");
        }
        cachedAbi = sysAbi;
        return cachedAbi;
    }

    public static String getSystemProp(String prop) {
        if (TextUtils.isEmpty(prop)) {
            return null;
        }
        String propResult = null;
        try {
            Class<?> sysPropsClass = Class.forName(StringDecoder.decode(
                ""));
            Method sysPropsGet = sysPropsClass.getDeclaredMethod(StringDecoder.decode(""), String.class);
            sysPropsGet.setAccessible(true);

            propResult = (String) sysPropsGet.invoke(null, prop);
        } catch (Throwable ignore) {
        }
        return propResult;
    }

    public static String findLibrary(String libName, String directories) {
        if (!TextUtils.isEmpty(directories)) {
            for (String dir : directories.split(StringDecoder.decode(""))) {
                File file = new File(dir, libName);
                if (file.canRead()) {
                    return file.getAbsolutePath();
                }
            }
        }
        return null;
    }
}
