package remote.prefs;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * The client of the shared prefs service (IntSource): each read and write goes through the service's binder,
 * so every process of the app sees the same values. registerProvider serves the prefs from this process;
 * another process hands its binder to {@link #attach}.
 */
public final class RemotePrefs {
    public static volatile IntSource source;

    public static synchronized void registerProvider(Context context) {
        if (source == null) {
            source = IntSource.Stub.asInterface(new PrefsBinder(context));
        }
    }

    public static void attach(IBinder binder) {
        source = IntSource.Stub.asInterface(binder);
    }

    public static IntSource source(Context context) {
        if (source == null) {
            registerProvider(context);
        }
        return source;
    }

    public static String getString(Context context, String prefsName, String key, String defValue) {
        try {
            return source(context).getString2(prefsName, key, defValue);
        } catch (RemoteException e) {
            return defValue;
        }
    }

    public static void putString(Context context, String prefsName, String key, String value) {
        try {
            source(context).putString(prefsName, key, value);
        } catch (RemoteException ignored) {
        }
    }

    public static int getInt3(Context context, String prefsName, String key, int defValue) {
        try {
            return source(context).getInt2(prefsName, key, defValue);
        } catch (RemoteException e) {
            return defValue;
        }
    }

    public static void putInt(Context context, String prefsName, String key, int value) {
        try {
            source(context).putInt(prefsName, key, value);
        } catch (RemoteException ignored) {
        }
    }

    public static long getLong3(Context context, String prefsName, String key, long defValue) {
        try {
            return source(context).getLong2(prefsName, key, defValue);
        } catch (RemoteException e) {
            return defValue;
        }
    }

    public static void putLong(Context context, String prefsName, String key, long value) {
        try {
            source(context).putLong2(prefsName, key, value);
        } catch (RemoteException ignored) {
        }
    }

    public static void remove(Context context, String prefsName, String key) {
        try {
            source(context).removeKey(prefsName, key);
        } catch (RemoteException ignored) {
        }
    }
}
