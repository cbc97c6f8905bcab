package app.crash.report.collect;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import crashkit.plugin.api.CrashPlugin;
import app.renrodex.CrashReport;
import common.util.codec.StringDecoder;

public class StorageInfoCollector extends CrashPlugin {
    public static String getExternalFreeSpace() {
        if (isExternalStorageMounted()) {
            File dataDirectory = Environment.getExternalStorageDirectory();
            StatFs stats = new StatFs(dataDirectory.getPath());
            long blockSize;
            if (Build.VERSION.SDK_INT >= 18) {
                blockSize = stats.getBlockSizeLong();
            } else {
                //noinspection deprecation
                blockSize = stats.getBlockSize();
            }

            long numAvailableBlocks;
            if (Build.VERSION.SDK_INT >= 18) {
                numAvailableBlocks = stats.getAvailableBlocksLong();
            } else {
                //noinspection deprecation
                numAvailableBlocks = stats.getAvailableBlocks();
            }

            long availableBytes = numAvailableBlocks * blockSize;
            return formatSize(availableBytes);
        } else {
            return null;
        }
    }

    public static String getInternalFreeSpace() {
        File dataDirectory = Environment.getDataDirectory();
        StatFs stats = new StatFs(dataDirectory.getPath());
        long blockSize;
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stats.getBlockSizeLong();
        } else {
            //noinspection deprecation
            blockSize = stats.getBlockSize();
        }
        long numAvailableBlocks;
        if (Build.VERSION.SDK_INT >= 18) {
            numAvailableBlocks = stats.getAvailableBlocksLong();
        } else {
            //noinspection deprecation
            numAvailableBlocks = stats.getAvailableBlocks();
        }
        long availableBytes = numAvailableBlocks * blockSize;
        return formatSize(availableBytes);
    }

    public static String getInternalTotalSpace() {
        File dataDirectory = Environment.getDataDirectory();
        StatFs stats = new StatFs(dataDirectory.getPath());
        long blockSize;
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stats.getBlockSizeLong();
        } else {
            //noinspection deprecation
            blockSize = stats.getBlockSize();
        }
        long totalBlocks;
        if (Build.VERSION.SDK_INT >= 18) {
            totalBlocks = stats.getBlockCountLong();
        } else {
            //noinspection deprecation
            totalBlocks = stats.getBlockCount();
        }
        long availableBytes = totalBlocks * blockSize;
        return formatSize(availableBytes);
    }

    public static String getExternalTotalSpace() {
        if (isExternalStorageMounted()) {
            File dataDirectory = Environment.getExternalStorageDirectory();
            StatFs stats = new StatFs(dataDirectory.getPath());
            long blockSize;
            if (Build.VERSION.SDK_INT >= 18) {
                blockSize = stats.getBlockSizeLong();
            } else {
                //noinspection deprecation
                blockSize = stats.getBlockSize();
            }

            long totalBlocks;
            if (Build.VERSION.SDK_INT >= 18) {
                totalBlocks = stats.getBlockCountLong();
            } else {
                //noinspection deprecation
                totalBlocks = stats.getBlockCount();
            }

            long availableBytes = totalBlocks * blockSize;
            return formatSize(availableBytes);
        } else {
            return null;
        }
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState()
                .equals(StringDecoder.decode(""));
    }

    public static String formatSize(long size) {
        String suffix = null;

        if (size >= 1024) {
            suffix = StringDecoder.decode("");
            size /= 1024;
            if (size >= 1024) {
                suffix = StringDecoder.decode("");
                size /= 1024;
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        if (suffix != null) resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    @Override
    public void onReportCreated(CrashReport data, Thread thread, Throwable exception) {
        CrashReport.EntrySink entrySink = data.getWriter();
        entrySink.putMeta(StringDecoder.decode(""), getInternalFreeSpace());
        entrySink.putMeta(StringDecoder.decode(""), getInternalTotalSpace());
        entrySink.putMeta(StringDecoder.decode(""), getExternalFreeSpace());
        entrySink.putMeta(StringDecoder.decode(""), getExternalTotalSpace());
    }
}
