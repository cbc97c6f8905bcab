package com.ai.app;

import static org.junit.Assert.assertEquals;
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

        VoiceSearchActivity main = Robolectric.buildActivity(VoiceSearchActivity.class).create().get();
        assertTrue(main.isFinishing());
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), shown.getComponent().getClassName());
    }
}
