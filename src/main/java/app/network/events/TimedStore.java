package app.network.events;

import engine.Analytics;
import common.PrefsStore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

@SuppressLint("LongLogTag")
public abstract class TimedStore {
    public final Context context;
    public boolean loaded;
    public String lastValue;

    public static final class Request {
        public final Analytics payload;

        public Request(Analytics payload) {
            this.payload = payload;
        }
    }

    public TimedStore(Context context) {
        this.context = context;
    }

    // A stored timestamp lying in the future also counts as expired.
    public final boolean isExpired() {
        if (loaded) {
            return false;
        }
        String key = getKey();
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        long ttl = getTtlMillis();
        if (ttl < 0) {
            return false;
        }
        PrefsStore prefsStore;
        long storedAt;
        long now;
        prefsStore = PrefsStore.INSTANCE;
        storedAt = PrefsStore.getLong(context, key, 0L);
        now = System.currentTimeMillis();
        return now < storedAt || now - storedAt > ttl;
    }

    public void clearTimestamp() {
        PrefsStore prefsStore;
        prefsStore = PrefsStore.INSTANCE;
        PrefsStore.putLong(context, getKey(), 0L);
    }

    public abstract String getKey();

    public String getLastValue() {
        return lastValue;
    }

    public abstract long getTtlMillis();

    public abstract boolean isValueValid();

    public final void load(Request request) {
        loaded = true;
        onLoad(request);
    }

    public abstract void onLoad(Request request);

    public final void saveTimestamp() {
        String key = getKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        PrefsStore prefsStore;
        prefsStore = PrefsStore.INSTANCE;
        PrefsStore.putLong(context, key, System.currentTimeMillis());
    }

    public final Context getContext() {
        return this.context;
    }
}
