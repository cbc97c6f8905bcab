package app.player.lyrics.online.search;

import android.os.Looper;

public class ThreadUtils {
    public static boolean isMainThread() {
		if (Looper.getMainLooper() == Looper.myLooper()) {
			return true;
		} else {
			return false;
		}
	}
}
