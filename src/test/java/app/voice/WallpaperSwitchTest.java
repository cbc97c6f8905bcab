package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;

import androidx.appcompat.widget.SwitchCompat;

import com.ai.event.GrantWallpaperServiceEvent;
import com.storage.local.prefs.Preferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import app.sdk.core.SdkFacade;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.launch.model.WallpaperState;
import base.core.wallpaper.WallpaperConfigChangeEvent;
import client.lib.core.storage.JsonMapper;
import common.util.codec.StringDecoder;

/** The wallpaper switch: turning it on sets the live wallpaper, stores the state and tells the engines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpaperSwitchTest {
    private final List<WallpaperConfigChangeEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(WallpaperConfigChangeEvent event) {
        events.add(event);
    }

    @Before
    public void register() {
        // Settings of this test's application only.
        SdkFacade.initialize(RuntimeEnvironment.getApplication(), 1, "", false, "", 0, 0);
        Preferences.instance = null;
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private static WallpaperState stored() {
        // The state's key is hidden in the code (StringDecoder.decode), so it is read under the same call.
        return JsonMapper.getGson().fromJson(Preferences.getInstance().getString(StringDecoder.decode("")), WallpaperState.class);
    }

    @Test
    public void switchOnAndOffIsStoredAndAnnounced() {
        ActivityController<WallpaperSwitchActivity> controller = Robolectric.buildActivity(WallpaperSwitchActivity.class).setup();
        WallpaperSwitchActivity activity = controller.get();
        SwitchCompat toggle = activity.findViewById(2131297858);
        assertFalse(toggle.isChecked());
        assertFalse(stored().isEnabled());

        toggle.performClick();
        // Not the live wallpaper yet: the chooser is opened and the switch waits for the engine.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(events.isEmpty());
        EventBus.getDefault().post(new GrantWallpaperServiceEvent());
        assertTrue(stored().isEnabled());
        assertEquals(1, events.size());
        assertTrue(events.get(0).isSwitchLoopStatus());

        toggle.performClick();
        assertFalse(toggle.isChecked());
        assertFalse(stored().isEnabled());
        assertEquals(2, events.size());
        controller.destroy();
    }
}
