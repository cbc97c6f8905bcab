/*
 * Opens a named preferences file through the application context, or the given context, in
 * multi-process mode.
 */
package remote.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsCompat {
	public static final SharedPreferences getPrefs(Context ct,String p) {
		Context ap = ct.getApplicationContext();
		if (ap == null) ap = ct;
		return ap.getSharedPreferences(p, Context.MODE_MULTI_PROCESS);
	}
}
