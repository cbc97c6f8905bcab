package app.crash.report.collect;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Method;

import crashkit.plugin.api.CrashPlugin;
import app.renrodex.CrashReport;
import common.util.codec.StringDecoder;

public class ExternalCacheUploader extends CrashPlugin {
    public final Context context;

    public ExternalCacheUploader(Context context) {
        this.context = context;
    }

    @Override
    public void onReportCreated(CrashReport data, Thread thread, Throwable exception) {
        File cacheDir = new File(context.getExternalCacheDir().getPath() + StringDecoder.decode(""));
        if (!cacheDir.exists()) {
            return;
        }

        invokeStaticMethod(StringDecoder.decode(""));
        File[] cacheFiles = cacheDir.listFiles();
        if (cacheFiles == null)
            return;

        for (File cacheFile : cacheFiles) {
            try {
                String filename = cacheFile.getName();
                if (!filename.startsWith(StringDecoder.decode(""))) {
                    filename = StringDecoder.decode("") + filename;
                }
                data.getWriter().putFile(filename, cacheFile);
                data.setStrategy(StringDecoder.decode(""), CrashReport.CacheStrategy.UPLOAD);
            } catch (Throwable ignored) {
            }
        }
    }

    public final void invokeStaticMethod(String arg) {
        try {
            Method method = Class.forName(StringDecoder.decode("")).getMethod(StringDecoder.decode(""), String.class);
            method.setAccessible(true);
            method.invoke(null, arg);
        } catch (Exception ignored) {
        }
    }
}
