package app.core.startup;

import android.content.Context;
import android.content.Intent;

import common.util.codec.StringDecoder;

import app.voice.LaunchActivity;
import app.voice.SpeechActivity;
import app.voice.VoiceSearchActivity;
import app.voice.WallpaperHostActivity;

// Launches and exposes the app's activity classes.
public final class ActivityLauncher {
    public static final ActivityLauncher INSTANCE;

    static {
        StringDecoder.decode("");
        INSTANCE = new ActivityLauncher();
    }

    public final Class<VoiceSearchActivity> getSecondaryActivityClass() {
        return VoiceSearchActivity.class;
    }

    public final Class<SpeechActivity> getPrimaryActivityClass() {
        return SpeechActivity.class;
    }

    public final void doNothing() {
    }

    public final boolean isEnabled() {
        return true;
    }

    public final Class<WallpaperHostActivity> getTertiaryActivityClass() {
        return WallpaperHostActivity.class;
    }

    public final Class<LaunchActivity> getLaunchActivityClass() {
        return LaunchActivity.class;
    }

    public final void launchActivity(Context context, boolean autoFinish) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.putExtra(StringDecoder.decode(""), autoFinish);
        if (!(context instanceof android.app.Activity)) {
            // Started from the Application (the consent gate): Android needs a new task for that.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchActivity$default(ActivityLauncher launcher, Context context, boolean autoFinish, int mask, Object unused) {
        if ((mask & 2) != 0) {
            autoFinish = false;
        }

        launcher.launchActivity(context, autoFinish);
    }
}
