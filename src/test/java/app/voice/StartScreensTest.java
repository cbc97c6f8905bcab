package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.storage.local.prefs.Preferences;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.gallery.discover.MyWorkFragment;
import app.home.fragment.HomeFragment;
import app.home.fragment.TabContainerFragment;
import app.launch.SplashFragment;
import base.core.config.AbPlanConfigLoader;
import client.common.model.CreateConfig;
import com.app.common.settings.SettingsFragment;
import com.privacy.agreement.guard.PrivacyGuard;
import common.util.codec.StringDecoder;

// The start path: the launcher shows the splash with its consent panel; agreeing opens the main screen,
// closing the panel ends the app; the main screen's tabs open their fragments; the guide opens on first run.
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    // The consent panel shows once the splash's availability check (a coroutine) has answered.
    private static LaunchActivity launchToConsentPanel() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        for (int i = 0; i < 200 && activity.findViewById(2131296678) != null
                && activity.contentFragment.getView().findViewById(R.id.a_l_00).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        }
        return activity;
    }

    @Test
    public void appStartsToTheSplashWithItsConsentPanel() {
        LaunchActivity activity = launchToConsentPanel();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(2131296678);
        assertTrue(shown instanceof SplashFragment);
        assertEquals(View.VISIBLE, shown.getView().findViewById(R.id.a_l_00).getVisibility());
    }

    @Test
    public void agreeingLeadsToTheMainScreen() {
        LaunchActivity activity = launchToConsentPanel();
        activity.contentFragment.getView().findViewById(R.id.textView1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoiceSearchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheConsentPanelFinishes() {
        LaunchActivity activity = launchToConsentPanel();
        View root = activity.contentFragment.getView();
        root.findViewById(R.id.textView2).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.a_l_01).getVisibility());
        root.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void eachTabOpensItsFragment() {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyGuard.agree(app);
        VoiceSearchActivity activity = Robolectric.buildActivity(VoiceSearchActivity.class).setup().get();
        assertTrue(activity.currentFragment instanceof TabContainerFragment);
        activity.findViewById(R.id.first_tab).performClick();
        assertTrue(activity.currentFragment instanceof HomeFragment);
        activity.findViewById(R.id.second_tab).performClick();
        assertTrue(activity.currentFragment instanceof MyWorkFragment);
        activity.findViewById(R.id.third_tab).performClick();
        assertTrue(activity.currentFragment instanceof SettingsFragment);
        activity.findViewById(R.id.speak_button).performClick();
        assertTrue(activity.currentFragment instanceof TabContainerFragment);
    }

    @Test
    public void theGuideOpensOnFirstRunOnly() {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyGuard.agree(app);
        CreateConfig config = new CreateConfig();
        config.firstShowVip = true;
        AbPlanConfigLoader.companion.getInstance().setConfig(config);

        ActivityController<VoiceSearchActivity> first = Robolectric.buildActivity(VoiceSearchActivity.class).setup();
        Intent guide = shadowOf(first.get()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        // Leaving the guide keeps its flag, so the next start opens no guide.
        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        guideActivity.findViewById(R.id.tv_skip).performClick();
        assertTrue(guideActivity.isFinishing());
        assertTrue(Preferences.getInstance().getBoolean(StringDecoder.decode(""), false));

        VoiceSearchActivity second = Robolectric.buildActivity(VoiceSearchActivity.class).setup().get();
        Intent next = shadowOf(second).getNextStartedActivity();
        assertFalse(next != null && GuideActivity.class.getName().equals(next.getComponent().getClassName()));
    }
}
