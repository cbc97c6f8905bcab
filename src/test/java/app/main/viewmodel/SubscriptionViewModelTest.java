package app.main.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.storage.local.prefs.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import app.sdk.core.SdkFacade;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.launch.model.WallpaperState;
import app.main.wallpaper.WallpaperUtils;
import base.core.wallpaper.WallpaperConfigChangeEvent;
import client.lib.core.storage.JsonMapper;
import common.util.codec.StringDecoder;

/** The subscribe toggle: the set is saved and announced; the first subscription turns the wallpaper on, the last one's removal off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscriptionViewModelTest {
    public final List<WallpaperConfigChangeEvent> events = new ArrayList<>();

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

    private static boolean wallpaperEnabled() {
        // The switch's key is hidden in the code (StringDecoder.decode): read under the same call.
        String json = Preferences.getInstance().getString(StringDecoder.decode(""));
        return JsonMapper.getGson().fromJson(json, WallpaperState.class).isEnabled();
    }

    @Test
    public void toggleIsSavedAndAnnouncedAndDrivesTheWallpaperSwitch() {
        SubscriptionViewModel model = new SubscriptionViewModel();
        model.toggleSubscribe(5L);
        model.toggleSubscribe(7L);
        assertTrue(WallpaperUtils.INSTANCE.getSubscribeKeys().contains("5"));
        assertTrue(new SubscriptionViewModel().isSubscribed(7L));
        assertTrue(wallpaperEnabled());
        assertEquals(2, events.size());
        assertTrue(events.get(0).getContentUpdate());

        model.toggleSubscribe(5L);
        assertTrue(wallpaperEnabled());
        model.toggleSubscribe(7L);
        assertFalse(new SubscriptionViewModel().isSubscribed(7L));
        assertFalse(wallpaperEnabled());
        assertEquals(4, events.size());
    }
}
