package app.voice;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;

import com.privacy.agreement.guard.PrivacyGuard;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import app.home.fragment.PromptFragment;

// The create screen hosts the tab pages; on the words-to-image page, the prompt's voice button starts the
// screen's voice input and the spoken words go into the prompt.
@RunWith(RobolectricTestRunner.class)
public class SpeechActivityTest {

    @Test
    public void spokenWordsReachThePromptOfTheHostedTabs() {
        Application app = RuntimeEnvironment.getApplication();
        PrivacyGuard.agree(app); // the screens after the consent gate
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        SpeechActivity activity = Robolectric.buildActivity(SpeechActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity.tabFragment, activity.getSupportFragmentManager().findFragmentById(R.id.container));

        activity.tabFragment.getBinding().pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PromptFragment prompt = (PromptFragment) activity.tabFragment.currentFragment;

        prompt.sendImageButton.performClick(); // the prompt's voice button starts the screen's voice input
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("draw a cat")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(prompt.inputField.getText().toString(), prompt.inputField.getText().toString().contains("draw a cat"));
    }
}
