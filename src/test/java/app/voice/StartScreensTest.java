package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.storage.local.prefs.Preferences;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.gallery.discover.DiscoverFragment;
import app.home.fragment.HomeFragment;
import app.home.fragment.TabContainerFragment;
import app.launch.SplashFragment;
import base.core.config.AbPlanConfigLoader;
import client.common.model.CreateConfig;
import com.app.common.settings.SettingsFragment;
import com.privacy.agreement.guard.PrivacyGuard;
import common.util.codec.StringDecoder;

// The start: the launcher shows the splash and its consent panel; agreeing opens the main screen, closing
// the panel ends the app; each tab of the main screen opens its fragment; the screens that the app starts are in
// the manifest; the guide opens on first run only.
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    // The panel shows once the splash's consent check (a coroutine) has answered on the main thread.
    private static View splashWithPanel(LaunchActivity activity) {
        View root = activity.contentFragment.getView();
        for (int i = 0; i < 200 && root.findViewById(R.id.a_l_00).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return root;
    }

    @Test
    public void theAppStartsToTheSplash() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        View root = splashWithPanel(activity);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(2131296678) instanceof SplashFragment);
        assertEquals(View.VISIBLE, root.findViewById(R.id.a_l_00).getVisibility());
    }

    @Test
    public void consentLeadsToTheMainScreen() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        splashWithPanel(activity).findViewById(R.id.textView1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoiceSearchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheConsentPanelFinishes() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        View root = splashWithPanel(activity);
        root.findViewById(R.id.textView2).performClick();
        root.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachTabOpensItsFragment() {
        PrivacyGuard.agree(RuntimeEnvironment.getApplication());
        VoiceSearchActivity activity = Robolectric.buildActivity(VoiceSearchActivity.class).setup().get();
        assertTrue(activity.currentFragment instanceof TabContainerFragment);
        activity.findViewById(R.id.first_tab).performClick();
        assertTrue(activity.currentFragment instanceof HomeFragment);
        activity.findViewById(R.id.second_tab).performClick();
        assertTrue(activity.currentFragment instanceof DiscoverFragment);
        activity.findViewById(R.id.third_tab).performClick();
        assertTrue(activity.currentFragment instanceof SettingsFragment);
        activity.findViewById(R.id.speak_button).performClick();
        assertTrue(activity.currentFragment instanceof TabContainerFragment);
    }

    @Test
    public void theScreensThatTheAppStartsAreRegistered() {
        for (Class<?> screen : new Class<?>[]{LoadingActivity.class, ImageViewerActivity.class, BlurredImageActivity.class,
                PermissionActivity.class, abc.class, DiscoverActivity.class, OrderListActivity.class}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
            assertNotNull(screen.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        }
    }

    @Test
    public void theGuideOpensOnFirstRunOnly() {
        PrivacyGuard.agree(RuntimeEnvironment.getApplication());
        CreateConfig config = new CreateConfig();
        config.firstShowVip = true;
        AbPlanConfigLoader.companion.getInstance().setConfig(config);

        VoiceSearchActivity first = Robolectric.buildActivity(VoiceSearchActivity.class).setup().get();
        Intent guide = shadowOf(first).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        // The guide screen sets its flag when it is left (its animation's name is hidden, which stops the screen
        // itself under test): with the flag set, the next start opens no guide.
        Preferences.getInstance().putBoolean(StringDecoder.decode(""), true);
        VoiceSearchActivity second = Robolectric.buildActivity(VoiceSearchActivity.class).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
