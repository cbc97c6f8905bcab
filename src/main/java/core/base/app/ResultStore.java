package core.base.app;

import android.content.Context;

import com.common.app.Attribution;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Keeps the user's attribution (Attribution.Type) across starts and tells the callbacks that wait for it.
public final class ResultStore {
    public static final ResultStore instance = new ResultStore();
    public static final String PREFS = "attribution";
    public static final String KEY = "type";

    public final List<Function1<Attribution.Type, Unit>> callbacks = new CopyOnWriteArrayList<>();

    public final Attribution.Type load(Context context) {
        String name = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        try {
            return name != null ? Attribution.Type.valueOf(name) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public final void save(Context context, Attribution.Type type) {
        if (type == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, type.name()).apply();
        for (Function1<Attribution.Type, Unit> callback : callbacks) {
            if (callbacks.remove(callback)) { // once, even when a callback saves again
                callback.invoke(type);
            }
        }
    }

    // Answers at once when the attribution is known; else the callback waits for the next save.
    public final void query(Context context, Function1<Attribution.Type, Unit> callback) {
        Attribution.Type type = load(context);
        if (type != null) {
            callback.invoke(type);
        } else if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public final void unregister(Function1<Attribution.Type, Unit> callback) {
        callbacks.remove(callback);
    }
}
