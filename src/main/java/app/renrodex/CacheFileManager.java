package app.renrodex;

import android.content.Context;

import app.util.CrashUtils;
import common.util.codec.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CacheFileManager {

    public static File newTimestampDir(Context context) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        File dir = new File(getRootDir(context), timestamp);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getBaseDir(Context context) {
        File baseDir = new File(context.getFilesDir(), StringDecoder.decode(""));
        if (!baseDir.exists()) {
            baseDir.mkdir();
        }
        return baseDir;
    }

    public static File getRootDir(Context context) {
        return getBaseDir(context);
    }

    public static File newTimestampFile(Context context) {
        long timestamp = System.currentTimeMillis();
        File parentDir = new File(getRootDir(context), StringDecoder.decode(""));
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        return new File(parentDir, String.valueOf(timestamp));
    }

    public static File getCompanionFile(Context context, File mirFile) {
        String name = mirFile.getName();
        return new File(getBaseDir(context), name + StringDecoder.decode(""));
    }

    public static File getPrivateDir(Context context) {
        File dir = context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void clearAllStorage(Context context) {
        // 清理外部存储
        File externalDir = context.getExternalFilesDir(null);
        if (externalDir != null) {
            File subDir = new File(externalDir, StringDecoder.decode(""));
            if (subDir.exists()) {
                try {
                    CrashUtils.forceDelete(subDir);
                } catch (IOException ignored) {
                }
            }
        }

        // 清理内部存储
        File subDir = new File(context.getFilesDir(), StringDecoder.decode(""));
        if (subDir.exists()) {
            try {
                CrashUtils.forceDelete(subDir);
            } catch (IOException ignored) {
            }
        }
        File baseDir = new File(context.getFilesDir(), StringDecoder.decode(""));
        if (baseDir.exists()) {
            try {
                CrashUtils.forceDelete(baseDir);
            } catch (IOException ignored) {
            }
        }
        // 清理 private dir
        File privateDir = context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE);
        if (privateDir.exists()) {
            try {
                CrashUtils.forceDelete(privateDir);
                getPrivateDir(context);
            } catch (IOException ignored) {
            }
        }
    }

    public static void deleteExpiredFiles(Context context) {
        List<File> allFiles = CrashFileUtils.listNonCrashFiles(context);

        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);
        long currentTime = System.currentTimeMillis();

        for (File file : allFiles) {
            long lastModified = file.lastModified();
            boolean isExpired = currentTime - lastModified > TimeUnit.MINUTES.toMillis(10L);
            if (isExpired) {
                try {
                    CrashUtils.forceDelete(file);
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static File getSubDir(Context context, boolean create) {
        File subDir = new File(context.getFilesDir(), StringDecoder.decode(""));
        if (create && !subDir.exists()) {
            subDir.mkdir();
        }
        return subDir;
    }


    public static void purgeExpired(Context context) {
        long until;
        until = PrefsHelper.getSavedLong(context);

        if (until <= 0) {
            return;
        }

        File baseDir = new File(context.getFilesDir(), StringDecoder.decode(""));
        File privateDir = context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE);
        if (until > System.currentTimeMillis()) {
            try {
                CrashUtils.forceDelete(baseDir);
            } catch (IOException ignored) {
            }
            try {
                CrashUtils.forceDelete(privateDir);
            } catch (IOException ignored) {
            }
        } else {
            if (baseDir.exists()) {
                File[] files = baseDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.getName().endsWith(StringDecoder.decode(""))) {
                            String baseName = CrashUtils.removeExtension(file.getName());
                            long timestamp = CrashFileUtils.parseTimestamp(baseName);
                            if (timestamp < until) {
                                try {
                                    CrashUtils.forceDelete(file);
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                }
            }
            if (privateDir.exists()) {
                File[] files = privateDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.getName().endsWith(StringDecoder.decode(""))) {
                            String baseName = CrashUtils.removeExtension(file.getName());
                            long timestamp = CrashFileUtils.parseTimestamp(baseName);
                            // timestamp here is in seconds
                            if (timestamp * 1000 < until) {
                                try {
                                    CrashUtils.forceDelete(file);
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
