package app.download.cache;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import app.sdk.core.util.Md5Util;

// The update offer kept per package (SharedPreferences, as JSON).
public final class DownloadInfoStore {
    public static final String PREFS = "update_download_info";

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static DownloadInfo loadDownloadInfo(Context context, String packageName) {
        String json = prefs(context).getString(packageName, null);
        if (json != null) {
            try {
                return new DownloadInfo(new JSONObject(json));
            } catch (Exception ignored) {
            }
        }
        DownloadInfo empty = new DownloadInfo();
        empty.tag = packageName;
        return empty;
    }

    public static void save(Context context, DownloadInfo info) {
        prefs(context).edit().putString(info.tag, info.toJson().toString()).apply();
    }

    public static void clearInfo(Context context, String packageName) {
        prefs(context).edit().remove(packageName).apply();
    }

    public static int getReason(Context context, String packageName) {
        return loadDownloadInfo(context, packageName).reason;
    }

    public static int getStatus(Context context, String packageName) {
        return loadDownloadInfo(context, packageName).status;
    }

    public static String getFileKey(String packageName) {
        return packageName + ".apk";
    }

    public static String getFingerprint(DownloadInfo info) {
        return Md5Util.md5String(info.toJson().toString());
    }

    public static String getSavedFingerprint(Context context, String packageName) {
        DownloadInfo saved = loadDownloadInfo(context, packageName);
        return saved.state < 0 ? null : getFingerprint(saved);
    }

    public static String computeSign(DownloadInfo info) {
        return getFingerprint(info);
    }
}
