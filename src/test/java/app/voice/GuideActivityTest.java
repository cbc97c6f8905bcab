package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.privacy.agreement.guard.PrivacyGuard;
import com.storage.local.prefs.Preferences;

import java.io.FileNotFoundException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.main.R;
import base.core.config.GuideConfigLoader;
import client.common.model.MenuNode;
import common.util.codec.StringDecoder;

// The first-run guide shows its first step from guide_config.json, then stops: its Lottie animation's name
// is hidden (decode("") -> ""), the asset "" can't be opened and Lottie's default failure listener throws on
// the main thread (from onCreate itself when Lottie's loader thread fails first, else from the looper right
// after). Past that stop, the screen's own step rules still work: the typed description, the next step, and
// leaving keeps the flag the main screen reads.
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void theGuideShowsItsFirstStepStopsAtItsHiddenAnimationAndKeepsItsFlag() throws Exception {
        PrivacyGuard.agree(RuntimeEnvironment.getApplication()); // the guide opens after the consent gate
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class);
        try {
            controller.setup();
            fail("the hidden animation name should stop the guide");
        } catch (IllegalStateException stop) {
            assertTrue(stop.getCause() instanceof FileNotFoundException);
        }
        GuideActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.tv_title);
        TextView step = activity.findViewById(R.id.tv_step);
        assertEquals("Pick a subject", title.getText().toString());
        assertEquals("Step 1/3", step.getText().toString());

        MenuNode cat = GuideConfigLoader.companion.getInstance().getConfig().getChildren().get(0);
        activity.updateDescriptionText(cat);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        activity.advanceStep(cat);
        assertEquals("A cat", ((TextView) activity.findViewById(R.id.tv_desc_content)).getText().toString());
        assertEquals("Pick a style", title.getText().toString());
        assertEquals("Step 2/3", step.getText().toString());

        GuideActivity.exitGuideFromSkip(activity); // the skip button's action
        assertTrue(activity.isFinishing());
        assertTrue(Preferences.getInstance().getBoolean(StringDecoder.decode(""), false));
    }
}
