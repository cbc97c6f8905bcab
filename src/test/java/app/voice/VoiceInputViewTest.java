package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import app.ui.emoji.AccessGate;

@RunWith(RobolectricTestRunner.class)
public class VoiceInputViewTest {

    // The tap gate is process-wide and each test's clock starts again near zero, so a press made by an
    // earlier test (SpeechActivityTest) would hold this test's press back.
    @Before
    public void openTheTapGate() {
        AccessGate.lastAllowed = -AccessGate.INTERVAL_MS;
    }

    private static void press(VoiceInputView view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0);
        view.idleIcon.dispatchTouchEvent(down);
    }

    @Test
    public void spokenTextReachesTheCallbackWithAFullStop() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VoiceInputView view = new VoiceInputView(activity, null);
        String[] received = new String[1];
        view.setSpeechResultCallback(text -> {
            received[0] = text;
            return Unit.INSTANCE;
        });

        press(view);
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("draw a cat")));
        shadowOf(recognizer).triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("draw a cat。", received[0]);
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
