package app.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import common.util.codec.StringDecoder;

public class ProviderChecker {
    public static final String pathSegment = StringDecoder.decode("");
    public static final String authority;
    public static int providerState;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        authority = StringDecoder.decode("");
        StringDecoder.decode("");
        providerState = 0;
    }

    public static final String buildProviderUri(Context context, String authority2) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(getAuthority(context));
        sb.append(StringDecoder.decode(""));
        sb.append(authority2);
        sb.append(StringDecoder.decode(""));
        return sb.toString();
    }

    public static final String getAuthority(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(context.getPackageName());
        return sb.toString();
    }

    public static boolean isProviderAvailable(Context context) {
        if (providerState != 0) {
            return 1 == providerState;
        }
        StringBuilder uriDirectly = new StringBuilder();
        uriDirectly.append(buildProviderUri(context, authority));
        uriDirectly.append(StringDecoder.decode(""));
        uriDirectly.append(pathSegment);
        uriDirectly.append(StringDecoder.decode(""));
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(uriDirectly.toString()), null, null, null, null);
            providerState = cursor != null ? 1 : 2;
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 1 == providerState;
    }

    public static class PrefsHelper {
        public static SharedPreferences getPrefs(Context ctx) {
            Context applicationContext = ctx.getApplicationContext();
            if (applicationContext != null) {
                ctx = applicationContext;
            }
            return ctx.getSharedPreferences(StringDecoder.decode(""), 4);
        }

        public static String getString(Context context, String key, String defVal) {
            return getPrefs(context).getString(key, defVal);
        }

        public static boolean getBoolean(Context context, String key, boolean defVal) {
            String v = getString(context, key, String.valueOf(defVal));
            try {
                return Boolean.valueOf(v).booleanValue();
            } catch (Exception e) {
                return false;
            }
        }
    }
}
