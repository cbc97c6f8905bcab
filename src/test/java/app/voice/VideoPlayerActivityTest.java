package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import com.privacy.agreement.guard.PrivacyGuard;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import core.app.model.tab.TabConfig;
import core.app.model.tab.TabItem;
import core.app.model.tab.TabSource;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void tabVideoPlaysLoopingAndSoundToggles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyGuard.agree(app); // the screens after the consent gate
        File video = new File(app.getCacheDir(), "intro.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[16]);
        }
        TabItem tab = new TabItem("home", new TabConfig("home", "home"));
        tab.source = new TabSource(video.toURI().toString(), "intro");

        // the program starts it from its screen (TabContainerFragment's activity), not from the application
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerActivity.Companion.startActivity(host, tab);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup();
        VideoPlayerActivity activity = controller.get();
        SimpleExoPlayer player = (SimpleExoPlayer) activity.playerView.getPlayer();
        assertTrue(player.getPlayWhenReady());
        assertEquals(Player.REPEAT_MODE_ONE, player.getRepeatMode());

        VideoPlayerActivity.soundEnabled = true;
        MenuItem sound = activity.findMenuItem(R.id.action_sound);
        assertTrue(activity.onMenuItemSelected(sound));
        assertEquals(0f, player.getVolume(), 0f);
        assertTrue(activity.onMenuItemSelected(sound));
        assertEquals(0.6f, player.getVolume(), 0.001f);
        controller.pause().stop().destroy();
    }
}
