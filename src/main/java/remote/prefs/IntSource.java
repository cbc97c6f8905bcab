package remote.prefs;

import android.database.CursorWindow;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * The shared-prefs service (an AIDL interface): the process that owns the prefs serves it (PrefsBinder),
 * the others call it through RemotePrefs. Each call is one transaction: its arguments and answer go as
 * Parcel values.
 */
public interface IntSource extends IInterface {
    String DESCRIPTOR = "remote.prefs.IntSource";

    void putString(String prefsName, String key, String value) throws RemoteException;
    void putInt(String prefsName, String key, int value) throws RemoteException;
    long getLong2(String prefsName, String key, long defValue) throws RemoteException;
    String getString2(String prefsName, String key, String defValue) throws RemoteException;
    void putBoolean(String prefsName, String key, boolean value) throws RemoteException;
    int getInt2(String prefsName, String key, int defValue) throws RemoteException;
    CursorWindow getAll2(String prefsName) throws RemoteException;
    void clearAll(String prefsName) throws RemoteException;
    float getFloat2(String prefsName, String key, float defValue) throws RemoteException;
    void unregisterListener(String prefsName, IPrefsWriter callback) throws RemoteException;
    void putAllStrings(String prefsName, Map values) throws RemoteException;
    void registerListener(String prefsName, IPrefsWriter callback) throws RemoteException;
    void putLong2(String prefsName, String key, long value) throws RemoteException;
    boolean contains2(String prefsName, String key) throws RemoteException;
    void putFloat2(String prefsName, String key, float value) throws RemoteException;
    void unregisterKeyListener(String prefsName, String key, IPrefsWriter callback) throws RemoteException;
    boolean getBoolean2(String prefsName, String key, boolean defValue) throws RemoteException;
    void putBundle(String prefsName, Bundle values) throws RemoteException;
    void putStringSet2(String prefsName, String key, List<String> values) throws RemoteException;
    void registerKeyListener(String prefsName, String key, IPrefsWriter callback) throws RemoteException;
    void removeKey(String prefsName, String key) throws RemoteException;
    List<String> getStringSet2(String prefsName, String key) throws RemoteException;

    abstract class Stub extends Binder implements IntSource {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IntSource asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IntSource ? (IntSource) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static Object arg(Parcel data) {
            return data.readValue(Stub.class.getClassLoader());
        }

        public static IPrefsWriter writer(Parcel data) {
            return IPrefsWriter.Stub.asInterface(data.readStrongBinder());
        }

        @Override
        @SuppressWarnings("unchecked")
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 21) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            String p = data.readString();
            Object result = null;
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0: putString(p, (String) arg(data), (String) arg(data)); break;
                case 1: putInt(p, (String) arg(data), (Integer) arg(data)); break;
                case 2: result = getLong2(p, (String) arg(data), (Long) arg(data)); break;
                case 3: result = getString2(p, (String) arg(data), (String) arg(data)); break;
                case 4: putBoolean(p, (String) arg(data), (Boolean) arg(data)); break;
                case 5: result = getInt2(p, (String) arg(data), (Integer) arg(data)); break;
                case 6: result = getAll2(p); break;
                case 7: clearAll(p); break;
                case 8: result = getFloat2(p, (String) arg(data), (Float) arg(data)); break;
                case 9: unregisterListener(p, writer(data)); break;
                case 10: putAllStrings(p, (Map) arg(data)); break;
                case 11: registerListener(p, writer(data)); break;
                case 12: putLong2(p, (String) arg(data), (Long) arg(data)); break;
                case 13: result = contains2(p, (String) arg(data)); break;
                case 14: putFloat2(p, (String) arg(data), (Float) arg(data)); break;
                case 15: unregisterKeyListener(p, (String) arg(data), writer(data)); break;
                case 16: result = getBoolean2(p, (String) arg(data), (Boolean) arg(data)); break;
                case 17: putBundle(p, (Bundle) arg(data)); break;
                case 18: putStringSet2(p, (String) arg(data), (List<String>) arg(data)); break;
                case 19: registerKeyListener(p, (String) arg(data), writer(data)); break;
                case 20: removeKey(p, (String) arg(data)); break;
                default: result = getStringSet2(p, (String) arg(data)); break;
            }
            reply.writeNoException();
            reply.writeValue(result);
            return true;
        }

        public static class Proxy implements IntSource {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            // One transaction: the prefs name, then each argument (a listener as its binder); the answer value.
            public Object call(int index, String prefsName, Object... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(prefsName);
                    for (Object arg : args) {
                        if (arg instanceof IPrefsWriter) {
                            data.writeStrongBinder(((IPrefsWriter) arg).asBinder());
                        } else {
                            data.writeValue(arg);
                        }
                    }
                    remote.transact(FIRST_CALL_TRANSACTION + index, data, reply, 0);
                    reply.readException();
                    return reply.readValue(Proxy.class.getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void putString(String p, String k, String v) throws RemoteException { call(0, p, k, v); }
            public void putInt(String p, String k, int v) throws RemoteException { call(1, p, k, v); }
            public long getLong2(String p, String k, long d) throws RemoteException { return (Long) call(2, p, k, d); }
            public String getString2(String p, String k, String d) throws RemoteException { return (String) call(3, p, k, d); }
            public void putBoolean(String p, String k, boolean v) throws RemoteException { call(4, p, k, v); }
            public int getInt2(String p, String k, int d) throws RemoteException { return (Integer) call(5, p, k, d); }
            public CursorWindow getAll2(String p) throws RemoteException { return (CursorWindow) call(6, p); }
            public void clearAll(String p) throws RemoteException { call(7, p); }
            public float getFloat2(String p, String k, float d) throws RemoteException { return (Float) call(8, p, k, d); }
            public void unregisterListener(String p, IPrefsWriter c) throws RemoteException { call(9, p, c); }
            public void putAllStrings(String p, Map m) throws RemoteException { call(10, p, m); }
            public void registerListener(String p, IPrefsWriter c) throws RemoteException { call(11, p, c); }
            public void putLong2(String p, String k, long v) throws RemoteException { call(12, p, k, v); }
            public boolean contains2(String p, String k) throws RemoteException { return (Boolean) call(13, p, k); }
            public void putFloat2(String p, String k, float v) throws RemoteException { call(14, p, k, v); }
            public void unregisterKeyListener(String p, String k, IPrefsWriter c) throws RemoteException { call(15, p, k, c); }
            public boolean getBoolean2(String p, String k, boolean d) throws RemoteException { return (Boolean) call(16, p, k, d); }
            public void putBundle(String p, Bundle b) throws RemoteException { call(17, p, b); }
            public void putStringSet2(String p, String k, List<String> v) throws RemoteException { call(18, p, k, v); }
            public void registerKeyListener(String p, String k, IPrefsWriter c) throws RemoteException { call(19, p, k, c); }
            public void removeKey(String p, String k) throws RemoteException { call(20, p, k); }
            @SuppressWarnings("unchecked")
            public List<String> getStringSet2(String p, String k) throws RemoteException { return (List<String>) call(21, p, k); }
        }
    }
}
