package app.settings.store;

import android.content.Context;

// Stand-in: the first commit calls this but nothing in the tree shows what it does (its code is not in the
// program and no served package holds it); it does nothing. The caller keeps its call.
public final class SettingsStore {
    public static final SettingsStore INSTANCE = new SettingsStore();

    public static SettingsStore getInstance(Context context) {
        return INSTANCE;
    }

    public final void init(Context context) {
    }
}
