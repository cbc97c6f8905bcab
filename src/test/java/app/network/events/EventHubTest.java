package app.network.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import app.sdk.core.callbacks.CallbackRegistry;
import app.voice.LaunchActivity;
import app.voice.R;
import engine.SdkReceiver;
import remote.prefs.RemotePrefs;

// The started app: agreeing on the splash's consent panel resolves the attribution, whose step
// (CameraApp.onAttributionComplete -> ProcessHelper.initAnalytics -> EnvInitializer) starts the hub.
@RunWith(RobolectricTestRunner.class)
public class EventHubTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void consentStartsTheHubWhichServesPrefsAndTellsKeyListeners() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        View root = activity.contentFragment.getView();
        for (int i = 0; i < 100 && root.findViewById(R.id.a_l_00).getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        root.findViewById(R.id.textView1).performClick();
        for (int i = 0; i < 200 && !EventHub.getEnabled().get(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(EventHub.getEnabled().get());
        assertNotNull(RemotePrefs.source);
        assertTrue(CallbackRegistry.ready);

        final List<String> heard = new ArrayList<>();
        EventHub.addReceiver(heard::add, new String[]{"ai_common_host.prop"});
        new SdkReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("", "ai_common_host.prop"));
        new SdkReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("", "other.prop"));
        assertEquals(1, heard.size());
        assertEquals("ai_common_host.prop", heard.get(0));
    }
}
