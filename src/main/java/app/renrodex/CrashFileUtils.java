package app.renrodex;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the working files that reports leave behind: the timestamp-named entries of the crash root dir.
 */
public final class CrashFileUtils {

    public static List<File> listNonCrashFiles(Context context) {
        List<File> result = new ArrayList<>();
        File[] files = CacheFileManager.getRootDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                if (parseTimestamp(file.getName()) != Long.MAX_VALUE) {
                    result.add(file);
                }
            }
        }
        return result;
    }

    /** The number after the last '_' of the name (or the whole name); Long.MAX_VALUE when there is none. */
    public static long parseTimestamp(String baseName) {
        try {
            return Long.parseLong(baseName.substring(baseName.lastIndexOf('_') + 1));
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }
}
