package com.ai.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.privacy.agreement.guard.PrivacyGuard;

import app.voice.LaunchActivity;
import app.voice.VoiceSearchActivity;

// The manifest's Application (App, Tinker's loader application) runs CameraApp; before consent the gate
// finishes any screen but the splash (and its web page) and shows the splash instead.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theAppRunsCameraAppAndTheConsentGateShowsTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertTrue(CameraApp.applicationLike instanceof CameraApp);
        assertSame(app, CameraApp.applicationInstance);

        PrivacyGuard.started = false; // the gate's state lives for the process; an earlier test may have agreed
        VoiceSearchActivity main = Robolectric.buildActivity(VoiceSearchActivity.class).create().get();
        assertTrue(main.isFinishing());
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            shown.add(next.getComponent().getClassName());
        }
        assertTrue(shown.toString(), shown.contains(LaunchActivity.class.getName()));
    }
}
