/*
 * Serves remote callers' reads, writes and change subscriptions for this app's SharedPreferences
 * files over Binder. Each get or put call passes the file name and key straight to PrefsUtil with
 * the application context. getAll2 flattens a whole file into a Bundle and returns it as one
 * marshalled blob in a CursorWindow. Subscriptions are moved to the main thread, where
 * listenersByKey holds one PrefsChangeListener per file-and-key pair. That listener is registered
 * with SharedPreferences and forwards each matching change to its remote callbacks until none
 * remain.
 */
package remote.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import common.util.codec.StringDecoder;

public class PrefsBinder extends IntSource.Stub {

	public final Context appContext;
	/**
	 * Becomes true once any instance is constructed; nothing here sets it back to false.
	 */
	public static boolean ready = false;
	
	public Handler mainHandler;
	
	public PrefsBinder(Context c) {
		super();
		Context applicationContext = c.getApplicationContext();
		// Falls back to the given context when there is no application context, so appContext is
		// non-null for any non-null c.
		appContext = applicationContext != null ? applicationContext : c;
		ready = true;
		// Bound to the main looper so that listener bookkeeping arriving on Binder threads can be
		// moved onto the main thread.
		mainHandler = new Handler(Looper.getMainLooper());
	}
	
	/**
	 * Keyed by prefsName + key. A null key, meaning a whole-file listener, is concatenated as the
	 * text null, so file settings gives settingsnull. SharedPreferences keeps only weak references
	 * to its listeners, so this map is what keeps each PrefsChangeListener alive. The register and
	 * unregister paths touch it only on the main thread.
	 */
	public final HashMap<String,PrefsChangeListener> listenersByKey = new HashMap<>();
	
	@Override
	public void putString(String prefsName, String key, String value) throws RemoteException {
		// PrefsUtil writes with apply(), so this returns before the value reaches disk.
		PrefsUtil.putString(appContext, prefsName, key, value);
	}

	@Override
	public void putInt(String prefsName, String key, int value) throws RemoteException {
		PrefsUtil.putInt(appContext, prefsName, key, value);
	}

	@Override
	public long getLong2(String prefsName, String key, long defValue) throws RemoteException {
		return PrefsUtil.getLong2(appContext, prefsName, key, defValue);
	}

	@Override
	public String getString2(String prefsName, String key, String defValue) throws RemoteException {
		return PrefsUtil.getString2(appContext, prefsName, key, defValue);
	}

	@Override
	public void putBoolean(String prefsName, String key, boolean value) throws RemoteException {
		PrefsUtil.putBoolean(appContext, prefsName, key, value);
	}

	@Override
	public int getInt2(String prefsName, String key, int dv) throws RemoteException {
		return PrefsUtil.getInt2(appContext, prefsName, key, dv);
	}

	@Override
	public CursorWindow getAll2(String prefsName) throws RemoteException {
		// A missing or empty file yields null rather than an empty window, so callers must handle
		// null.
		Map<String,?> values = PrefsUtil.getAll2(appContext, prefsName);
		if (values == null || values.isEmpty()) return null;
		
		Bundle params = new Bundle();
		for (Map.Entry<String, ?> entry : values.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			// Null keys and values are skipped, and value types outside the listed cases are
			// dropped without notice.
			if (value == null || key == null) continue;	

			if (value instanceof String) {
				params.putString(key,(String)value);
			} else if (value instanceof Integer) {
				params.putInt(key,((Integer)value).intValue());
			} else if (value instanceof Long) {
				params.putLong(key,((Long)value).longValue());
			} else if (value instanceof Float) {
				params.putFloat(key,((Float)value).floatValue());
			} else if (value instanceof Boolean) {
				params.putBoolean(key,((Boolean)value).booleanValue());
			} else if (value instanceof List) {
				List vals = (List)value;
				ArrayList<String> result = new ArrayList<>();
				result.addAll(vals);
				params.putStringArrayList(key,result);
			} else if (value instanceof Set) {
				ArrayList<String> result = new ArrayList<>();
				Set vals = (Set)value;
				result.addAll(vals);
				params.putStringArrayList(key,result);
			}
		} 

		// The whole bundle is marshalled into a single blob cell
		Parcel parcelData = Parcel.obtain();
		params.writeToParcel(parcelData, 0);
		// marshall returns the parcel's bytes as a new array, so the parcel can be recycled right
		// after.
		byte[] blob = parcelData.marshall();
		parcelData.recycle();
	
		CursorWindow win = new CursorWindow(StringDecoder.decode("DQ=="));
		// One column and one row. The blob sits in row 0, column 0, where a reader must fetch it
		// and unmarshall it back into a Bundle.
		win.setNumColumns(1);
		
		win.allocRow();
		win.putBlob(blob,0,0);

		return win;
	}

	@Override
	public void clearAll(String prefsName) throws RemoteException {
		PrefsUtil.clearAll(appContext, prefsName);
	}

	@Override
	public float getFloat2(String prefsName, String k, float dv) throws RemoteException {
		return PrefsUtil.getFloat2(appContext, prefsName, k, dv);
	}

	@Override
	public void unregisterListener(String prefsName, IPrefsWriter callback) throws RemoteException {
		unregisterOnMainThread(prefsName,null,callback);
	}

	@Override
	public void putAllStrings(String prefsName, Map ai)
			throws RemoteException {
		PrefsUtil.putAllStrings(appContext, prefsName, ai);
	}

	@Override
	public void registerListener(String prefsName, IPrefsWriter callback) throws RemoteException {
		registerOnMainThread(prefsName,null,callback);
	}

	@Override
	public void putLong2(String prefsName, String key, long value) throws RemoteException {
		PrefsUtil.putLong(appContext, prefsName, key, value);
	}

	/**
	 * Runs at once on the main thread; from any other thread it posts the work and returns before
	 * the registration has happened.
	 */
	public final void registerOnMainThread(final String prefsName, final String key, final IPrefsWriter callback) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			registerListenerNow(prefsName,key,callback);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public final void run() {
					registerListenerNow(prefsName,key,callback);
				}
				
			});
		}
	}

	public final void registerListenerNow(String prefsName, String key,
			IPrefsWriter callback) {
		if (callback != null) {
			String listenKey = prefsName + key;

			// An existing listener for the same pair is reused, so all callbacks for that pair
			// share one SharedPreferences subscription.
			PrefsChangeListener l = listenersByKey.get(listenKey);
			if (l == null) {
				l = new PrefsChangeListener(prefsName, key);
				listenersByKey.put(listenKey, l);
			}
			
			appContext.getSharedPreferences(prefsName,Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(l);
			// RemoteCallbackList tracks the callback through its binder and drops it if the remote
			// process dies.
			l.callbacks.register(callback);
		}
	}

	@Override
	public boolean contains2(String prefsName, String key) throws RemoteException {
		return PrefsUtil.contains2(appContext, prefsName, key);
	}
	
	@Override
	public void putFloat2(String prefsName, String key, float value) throws RemoteException {
		PrefsUtil.putFloat(appContext, prefsName, key, value);
	}

	@Override
	public void unregisterKeyListener(String prefsName, String key,
			IPrefsWriter callback) throws RemoteException {
		unregisterOnMainThread(prefsName, key, callback);
	}

	@Override
	public boolean getBoolean2(String prefsName, String key, boolean dv)
			throws RemoteException {
		return PrefsUtil.getBoolean2(appContext, prefsName, key, dv);
	}

	@Override
	public void putBundle(String prefsName, Bundle ai)
			throws RemoteException {
		PrefsUtil.putBundle(appContext, prefsName, ai);
	}

	@Override
	public void putStringSet2(String prefsName, String key, List<String> values)
			throws RemoteException {
		Set<String> set = new HashSet<>();
		// The HashSet collapses duplicates: [a, a, b] is stored as {a, b}.
		set.addAll(values);
		PrefsUtil.putStringSet(appContext, prefsName, key, set);
	}

	@Override
	public void registerKeyListener(String prefsName, String key,
			IPrefsWriter callback) throws RemoteException {
		registerOnMainThread(prefsName, key, callback);
	}

	@Override
	public void removeKey(String prefsName, String key)
			throws RemoteException {
		PrefsUtil.removeKey(appContext, prefsName, key);
	}

	@Override
	public List<String> getStringSet2(String prefsName, String key)
			throws RemoteException {
		Set<String> values = PrefsUtil.getStringSet2(appContext, prefsName, key);
		// An absent set and an empty set both come back as null. The list order follows the stored
		// set's iteration order.
		if (values == null || values.isEmpty()) return null;
		ArrayList<String> result = new ArrayList<>();
		result.addAll(values);
		return result;
	}

	/**
	 * Same thread hand-off as registerOnMainThread, so removal may take place after this returns.
	 */
	public final void unregisterOnMainThread(final String prefsName, final String key, final IPrefsWriter callback) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			unregisterListenerNow(prefsName, key, callback);
		} else {
			mainHandler.post(new Runnable() {

				@Override
				public final void run() {
					unregisterListenerNow(prefsName, key, callback);
				}
				
			});
		}
	}

	public final void unregisterListenerNow(String prefsName, String key,
			IPrefsWriter callback) {
		if (callback != null) {
			String listenKey = prefsName + key;
			PrefsChangeListener l = listenersByKey.get(listenKey);
			// A pair that was never registered is ignored.
			if (l == null) return;
			
			l.callbacks.unregister(callback);
			// beginBroadcast returns the number of callbacks still registered. At zero, both the
			// SharedPreferences subscription and the map entry are removed. finishBroadcast must
			// follow every beginBroadcast, which is why it sits outside the branch.
			if (l.callbacks.beginBroadcast() == 0) {
				appContext.getSharedPreferences(prefsName,Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(l);
				listenersByKey.remove(listenKey);
			}
			l.callbacks.finishBroadcast();
		}
	}
	
	/**
	 * One instance per file-and-key pair; a null keyName means every key in the file.
	 */
	public static final class PrefsChangeListener implements android.content.SharedPreferences.OnSharedPreferenceChangeListener {
		public final RemoteCallbackList<IPrefsWriter> callbacks = new RemoteCallbackList<IPrefsWriter>();
		public final String prefsName;
		public final String keyName;
		
		public PrefsChangeListener(String prefsName, String keyName) {
			super();
			this.prefsName = prefsName;
			this.keyName = keyName;
		}
		
		@Override
		public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			if (keyName == null || keyName.equals(key)) {
				// notify!
				int n = callbacks.beginBroadcast();
		 		for (int i = 0 ; i < n ; i++) {
		        	try {
						// Each callback gets the file name and the changed key. A callback that
						// throws is skipped, so the rest are still notified.
						callbacks.getBroadcastItem(i).putRemoteString(prefsName, key);
					} catch (Exception e) {} 
		    	}
		 		
		 		callbacks.finishBroadcast();
		 		
		 		// No remote callbacks left: stop listening
		 		if (n == 0) {
		 			// n can reach zero without any unregister call, because dead callbacks are
		 			// dropped by RemoteCallbackList. The listenersByKey entry stays, and a later
		 			// registerListenerNow registers this same listener again.
		 			prefs.unregisterOnSharedPreferenceChangeListener(this);
		 		}
			}

 		}
	}
}
