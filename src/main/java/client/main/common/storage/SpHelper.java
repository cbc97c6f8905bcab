package client.main.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept in the named SharedPreferences file: (file name, context, key, value). */
public final class SpHelper {
   public static SharedPreferences prefs(String name, Context context) {
      return context.getSharedPreferences(name, Context.MODE_PRIVATE);
   }

   public static int getInt(String name, Context context, String key, int defaultValue) {
      return prefs(name, context).getInt(key, defaultValue);
   }

   public static void putInt(String name, Context context, String key, int value) {
      prefs(name, context).edit().putInt(key, value).apply();
   }

   public static long getLong(String name, Context context, String key, long defaultValue) {
      return prefs(name, context).getLong(key, defaultValue);
   }

   public static void putLong(String name, Context context, String key, long value) {
      prefs(name, context).edit().putLong(key, value).apply();
   }

   public static boolean getBoolean(String name, Context context, String key, boolean defaultValue) {
      return prefs(name, context).getBoolean(key, defaultValue);
   }

   public static void putBoolean(String name, Context context, String key, boolean value) {
      prefs(name, context).edit().putBoolean(key, value).apply();
   }

   public static void remove(String name, Context context, String key) {
      prefs(name, context).edit().remove(key).apply();
   }
}
