package app.core.shared.tracking;

import android.app.Application;

// Stand-in: the first commit calls this but nothing in the tree shows what it does (its code is not in the
// program and no served package holds it); it does nothing. The caller keeps its call.
public final class TrackerInit {
    public static void init(Application application) {
    }
}
