package browser.tersearch.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebIconDatabase;
import android.webkit.WebSettings;
import android.webkit.WebStorage;

import java.io.File;
import java.util.Locale;

import app.sdk.core.util.PackageStateCache;
import common.util.codec.StringDecoder;

public class WebViewHelper {

    /**
     * Deletes a file, or the files of a directory tree.
     */
    public static void deleteRecursively(String folderPath) {
        if (TextUtils.isEmpty(folderPath)) {
            return;
        }
        File f = new File(folderPath);
        if (!f.exists())
            return;
        if (f.isDirectory()) {
            for (File child : f.listFiles()) {
                deleteRecursively(child.getAbsolutePath());
            }
        }
        if (!f.isDirectory()) {
            f.delete();
        }else {//is directory
            File[] files = f.listFiles();
            boolean isEmptyDir = files.length == 0;
        }
        return;
    }

    public static boolean openUrlWithFallback(Context ctx, String url, String pkgPackage) {
        boolean success = false;

        boolean pkgInstalled = false;
        if (PackageStateCache.refreshEnabled(ctx, pkgPackage)) {
            pkgInstalled = true;
        }
        if (pkgInstalled) {
            success = openUrlInApp(ctx, url, pkgPackage);
        }
        if (!success) {
            success = openUrlInApp(ctx, url, "");
        }
        return success;
    }

    public static void clearWebViewData(final Context context) {
        try {
            WebIconDatabase.getInstance().removeAllIcons();
        } catch (Exception e) {}
        try {
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {}
        try {
            File cacheDir = context.getCacheDir();
            File parent = null;
            if (cacheDir != null && cacheDir.exists()) {
                parent = cacheDir.getParentFile();
                deleteRecursively(cacheDir.getAbsolutePath());
            }
            if (parent != null && parent.exists()) {
                String dbFolder = StringDecoder.decode("");
                File webviewDb = new File(parent, dbFolder);
                if (webviewDb.exists()) {
                    String cacheFolder = StringDecoder.decode("");
                    File webviewCache = new File(webviewDb, cacheFolder);
                    if (webviewCache.exists()) {
                        deleteRecursively(webviewCache.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Starts an activity for the url, limited to the given package when one is set.
     */
    public static boolean openUrlInApp(Context context, String url, String pkgPackage) {
        try {
            String action = StringDecoder.decode(
                    "");
            Intent intent = new Intent(action);
            intent.setData(Uri.parse(url));

            if (!TextUtils.isEmpty(pkgPackage)) {
                intent.setPackage(pkgPackage);
            }

            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void fixUserAgent(WebSettings settings) {
        if (Build.VERSION.SDK_INT == 15) {
            if (Build.MODEL.contains(StringDecoder.decode(""))) {
                String key = StringDecoder.decode("");
                String version = Build.VERSION.RELEASE;
                String lang = Locale.getDefault().getLanguage();
                String sep = StringDecoder.decode("");
                String suffix = StringDecoder.decode("");
                String encrypted = StringDecoder.decode("");
                settings.setUserAgentString(
                        key + version + sep + lang + suffix + encrypted);
            }
        }
    }
}
