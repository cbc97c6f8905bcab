package app.renrodex;

import android.content.Context;

import java.io.File;

/**
 * Creates the report of one crash: a new working directory in the crash root, and the file that the
 * report is written into when it is handed to another component, in the private crash dir.
 */
public final class CrashInfoFactory {

    public static CrashReport create(Context context, Throwable throwable) {
        File dir = CacheFileManager.newTimestampDir(context);
        File archive = new File(CacheFileManager.getPrivateDir(context), dir.getName());
        return new CrashReport(dir, archive, throwable);
    }
}
