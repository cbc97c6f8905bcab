package app.core.shared.context;

import android.content.Context;

// The application context, kept for the app's shared helpers once the user agreed.
public final class ContextSetup {
    public static volatile Context context;

    public static void init(Context appContext) {
        context = appContext;
    }
}
