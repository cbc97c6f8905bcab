/*
 * Provides thin helpers that open a named SharedPreferences file through the application context
 * and read or write single values. Typed getters return the caller's default when the key is
 * absent; getStringSet2 uses null instead. Single-value writers, removeKey and clearAll use
 * apply(), which updates memory at once and writes to disk in the background. The two bulk writers
 * use commit(), which writes synchronously on the calling thread.
 */
package remote.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public class PrefsUtil {
	public static void putString(Context ct, String p,String k,String v) {
		android.content.SharedPreferences.Editor e = getPrefs(ct,p).edit();
	    e.putString(k,v);
	    e.apply();
	} 

	public static Set<String> getStringSet2(Context ct, String p,String k) {
		// Returns null when the key is absent. The returned set must not be modified.
		return getPrefs(ct,p).getStringSet(k,null);
	} 

	public static float getFloat2(Context ct, String p,String k, float dv) {
		return getPrefs(ct,p).getFloat(k, dv);
	} 

	public static void removeKey(Context ct, String p,String k) {
		android.content.SharedPreferences.Editor e = getPrefs(ct,p).edit();
	    e.remove(k);
	    e.apply();
	} 

	public static Map<String,?> getAll2(Context ct, String p) {
		return getPrefs(ct,p).getAll();
	} 

	public static boolean getBoolean2(Context ct, String p, String k,boolean dv) {
		return getPrefs(ct,p).getBoolean(k,dv);
	} 

	public static void putFloat(Context ct, String p,String k,float v) {
		android.content.SharedPreferences.Editor e = getPrefs(ct,p).edit();
	    e.putFloat(k,v);
	    e.apply();
	} 
	public static int getInt2(Context ct, String p, String k,int dv) {
		return getPrefs(ct,p).getInt(k,dv);
	} 
	public static void putInt(Context ct, String p, String k,int v) {
		android.content.SharedPreferences.Editor e = getPrefs(ct,p).edit();
	    e.putInt(k,v);
	    e.apply();
	}

	/**
	 * Uses MODE_PRIVATE, unlike PrefsCompat.getPrefs, which opens the same name in multi-process
	 * mode.
	 */
	public static final SharedPreferences getPrefs(Context ct,String p) {
		Context ap = ct.getApplicationContext();
		if (ap == null) ap = ct;
		return ap.getSharedPreferences(p, Context.MODE_PRIVATE);
	}
	
	public static void putBoolean(Context ct, String p, String k,boolean v) {
		android.content.SharedPreferences.Editor e = getPrefs(ct,p).edit();
	    e.putBoolean(k,v);
	    e.apply();
	} 
	public static void putLong(Context ct, String p, String k,long v) {
		android.content.SharedPreferences.Editor e = getPrefs(ct,p).edit();
	    e.putLong(k,v);
	    e.apply();
	} 
	public static long getLong2(Context ct, String p, String k,long dv) {
		return getPrefs(ct,p).getLong(k, dv);
	} 
	public static void putStringSet(Context ct, String p,String k,Set<String> v) {
		android.content.SharedPreferences.Editor e = getPrefs(ct,p).edit();
	    e.putStringSet(k,v);
	    e.apply();
	} 

	public static boolean contains2(Context ct, String p, String k) {
		return getPrefs(ct,p).contains(k);
	} 

	/**
	 * Every key and value is cast to String. A non-String entry throws ClassCastException before
	 * commit, so none of the batch is saved; a null value removes its key.
	 */
	public static void putAllStrings(Context ct, String p,Map ai) {
		android.content.SharedPreferences.Editor e = getPrefs(ct,p).edit();
		for (Object key : ai.keySet()) {
			e.putString((String)key, (String)ai.get(key));
	    }
		e.commit();
	}
	
	public static void putBundle(Context ct, String p,Bundle ai) {
		android.content.SharedPreferences.Editor e = getPrefs(ct,p).edit();
		// Only Integer, String, Long, Float and Boolean values are copied; others, such as a
		// Double or a string array, are skipped. Example: {n=3, d=1.5} saves only n.
		for (String key : ai.keySet()) {
			Object v = ai.get(key);
			if (v instanceof Integer) {
				e.putInt(key,((Integer) v).intValue());
			} else if (v instanceof String) {
				e.putString(key,(String)v);
			} else if (v instanceof Long) {
				e.putLong(key,((Long) v).longValue());
			} else if (v instanceof Float) {
				e.putFloat(key,((Float) v).floatValue());
			} else if (v instanceof Boolean) {
				e.putBoolean(key,((Boolean) v).booleanValue());
			}
	    }
		e.commit();
	} 

	public static void clearAll(Context ct, String p) {
		android.content.SharedPreferences.Editor e = getPrefs(ct,p).edit();
	    e.clear();
	    e.apply();
	} 

	public static String getString2(Context ct, String p, String k, String dv) {
		return getPrefs(ct,p).getString(k,dv);
	} 
}
