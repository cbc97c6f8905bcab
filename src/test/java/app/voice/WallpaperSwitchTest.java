package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;

import android.widget.ExpandableListView;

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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.launch.model.WallpaperState;
import base.core.wallpaper.WallpaperConfigChangeEvent;
import client.lib.core.storage.JsonMapper;
import app.settings.keys.SyncFacade;
import common.util.codec.StringDecoder;
import stub.server.BackendStub;

/**
 * The wallpaper switch, opened from the topics screen's menu: turning it on sets the live wallpaper, stores the
 * state and tells the engines; so does picking an option.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpaperSwitchTest {
    private final List<WallpaperConfigChangeEvent> events = new ArrayList<>();
    private BackendStub stub;

    @Subscribe
    public void onEvent(WallpaperConfigChangeEvent event) {
        events.add(event);
    }

    @Before
    public void register() throws Exception {
        // Settings of this test's application only.
        SdkFacade.initialize(RuntimeEnvironment.getApplication(), 1, "", false, "", 0, 0);
        Preferences.instance = null;
        stub = new BackendStub().start();
        SyncFacade.INSTANCE.store("ai_common_host.prop", stub.hostsProp().getBytes(StandardCharsets.UTF_8));
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
        stub.stop();
    }

    private static WallpaperState stored() {
        // The state's key is hidden in the code (StringDecoder.decode), so it is read under the same call.
        return JsonMapper.getGson().fromJson(Preferences.getInstance().getString(StringDecoder.decode("")), WallpaperState.class);
    }

    @Test
    public void switchOnAndOffIsStoredAndAnnounced() {
        WallpaperHostActivity host = Robolectric.buildActivity(WallpaperHostActivity.class).setup().get();
        host.toolbar.getMenu().performIdentifierAction(2131296304, 0);
        ActivityController<WallpaperSwitchActivity> controller = Robolectric.buildActivity(WallpaperSwitchActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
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

        // The options (the bundled subscribe_setting_config.json): the first interval is taken at the start;
        // picking "Shuffle" in the second group stores loop mode 2 and tells the engines.
        assertEquals(300000L, stored().getFirstOptionId());
        ExpandableListView options = activity.findViewById(2131296635);
        options.expandGroup(1);
        options.performItemClick(null, 3, 0);
        assertEquals(2L, stored().getSecondOptionId());
        assertEquals(300000L, stored().getFirstOptionId());
        assertEquals(2, events.size());

        toggle.performClick();
        assertFalse(toggle.isChecked());
        assertFalse(stored().isEnabled());
        assertEquals(3, events.size());
        controller.destroy();
    }

    @Test
    public void aConfigWithOneGroupOpensWithItsFirstOption() {
        // Only the interval group, no loop modes.
        Object loopModes = WallpaperSwitchActivity.getGroups().remove(1);
        try {
            ActivityController<WallpaperSwitchActivity> controller = Robolectric.buildActivity(WallpaperSwitchActivity.class).setup();
            assertFalse(controller.get().isFinishing());
            assertEquals(300000L, stored().getFirstOptionId());
            assertEquals(0L, stored().getSecondOptionId());
            controller.destroy();
        } finally {
            WallpaperSwitchActivity.getGroups().add(1, loopModes);
        }
    }
}
