package app.wallpaper.state;

import android.app.Application;

// Stand-in: the first commit calls this but nothing in the tree shows what it does (its code is not in the
// program and no served package holds it); it does nothing. The caller keeps its call.
public final class WallpaperState {
    public static void setup(Application application) {
    }
}
