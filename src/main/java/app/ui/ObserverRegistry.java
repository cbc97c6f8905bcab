/*
 * Keeps one process-wide list of ViewPlugin hooks that TextObserverView walks when binding and
 * when processing a dismissal callback; the single instance comes from a holder class, so it is
 * created on first use under the JVM's class-initialisation locking.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverRegistry {
    /**
     * Copy-on-write, so a loop over a snapshot keeps running without
     * ConcurrentModificationException while plugins are added or removed on another thread.
     */
    public final CopyOnWriteArrayList<ViewPlugin> observers;

    public ObserverRegistry() {
        this.observers = new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
    }

    public static ObserverRegistry getInstance() {
        return SingletonHolder.getInstance();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public Collection<ViewPlugin> getObservers() {
        synchronized (observers) {
            return observers;
        }
    }

    public static class SingletonHolder {
        public static final ObserverRegistry INSTANCE = new ObserverRegistry();

        public static ObserverRegistry getInstance() {
            return INSTANCE;
        }
    }
}
