package app.network.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

import app.sdk.core.SdkFacade;
import app.sdk.core.callbacks.CallbackRegistry;
import client.core.integration.sdk.config.EnvConfig;
import engine.SdkReceiver;
import remote.prefs.RemotePrefs;
import sdk.config.EnvInitializer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventHubTest {
    @Test
    public void startedHubServesPrefsAndTellsKeyListeners() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkFacade.initialize(app, 1, "", false, "", 0, 0);
        // The start's attribution step (ProcessHelper.initAnalytics).
        EnvInitializer.initialize(app, EnvConfig.class);
        for (int i = 0; i < 100 && !EventHub.getEnabled().get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(EventHub.getEnabled().get());
        assertNotNull(RemotePrefs.source);
        assertTrue(CallbackRegistry.ready);

        final List<String> heard = new ArrayList<>();
        EventHub.addReceiver(heard::add, new String[]{"ai_common_host.prop"});
        new SdkReceiver().onReceive(app, new Intent().putExtra("", "ai_common_host.prop"));
        new SdkReceiver().onReceive(app, new Intent().putExtra("", "other.prop"));
        assertEquals(1, heard.size());
        assertEquals("ai_common_host.prop", heard.get(0));
    }
}
