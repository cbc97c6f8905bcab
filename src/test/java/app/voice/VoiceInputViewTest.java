package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.privacy.agreement.guard.PrivacyGuard;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import app.home.fragment.PromptFragment;
import app.ui.emoji.AccessGate;

@RunWith(RobolectricTestRunner.class)
public class VoiceInputViewTest {

    // The tap gate is process-wide and each test's clock starts again near zero, so a press made by an
    // earlier test would hold this test's press back.
    @Before
    public void openTheTapGate() {
        AccessGate.lastAllowed = -AccessGate.INTERVAL_MS;
        PrivacyGuard.agree(RuntimeEnvironment.getApplication()); // its host opens after the consent gate
    }

    private static void press(VoiceInputView view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0);
        view.idleIcon.dispatchTouchEvent(down);
    }

    // The main screen: a press on its voice input takes speech; the text, ended with a full stop, goes through
    // TabContainerFragment.updateSearch into the words-to-image page's prompt.
    @Test
    public void spokenTextReachesTheMainScreensPromptWithAFullStop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        ActivityController<VoiceSearchActivity> controller = Robolectric.buildActivity(VoiceSearchActivity.class).setup();
        VoiceSearchActivity activity = controller.get();
        activity.presenter.getBinding().pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PromptFragment prompt = (PromptFragment) activity.presenter.currentFragment;

        press(activity.findViewById(R.id.voice_input));
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("draw a cat")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(prompt.inputField.getText().toString(), prompt.inputField.getText().toString().contains("draw a cat。"));

        // Leaving the screen lets go of the recognizer.
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        controller.pause().stop().destroy();
        assertTrue(shadowOf(recognizer).isDestroyed());
    }

    @Test
    public void withoutTheMicrophonePermissionThePermissionScreenOpens() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions("android.permission.RECORD_AUDIO");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VoiceInputView view = new VoiceInputView(activity, null);

        press(view);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(5, started.getIntExtra(PermissionActivity.EXTRA_TYPE, -1));
        assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }
}
