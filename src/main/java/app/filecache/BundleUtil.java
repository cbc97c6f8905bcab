package app.filecache;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

/** Type tests of event bundle values, a bundle as JSON, and the upload log line. */
public final class BundleUtil {
    public static final String TAG = "StatsUpload";

    public static boolean isString(Object value) {
        return value instanceof String;
    }

    public static boolean isInteger(Object value) {
        return value instanceof Integer || value instanceof Long;
    }

    public static boolean isDecimal(Object value) {
        return value instanceof Double || value instanceof Float;
    }

    public static boolean isBoolean(Object value) {
        return value instanceof Boolean;
    }

    public static boolean isArrayList(Object value) {
        return value instanceof ArrayList;
    }

    public static String toJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                try {
                    json.put(key, value instanceof Collection ? new JSONArray((Collection<?>) value) : value);
                } catch (Exception ignored) {
                }
            }
        }
        return json.toString();
    }

    public static void logMessage(int status, String payload) {
        Log.d(TAG, "upload status " + status + ": " + payload);
    }
}
