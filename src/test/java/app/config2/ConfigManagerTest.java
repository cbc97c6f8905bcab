package app.config2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.sdk.core.SdkFacade;
import app.sdk.core.config.strategy.FileStrategy;
import app.sdk.core.config.strategy.MemoryStrategy;
import app.sdk.core.config.strategy.NoopStrategy;
import app.settings.keys.SyncFacade;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigManagerTest {
    // The settings' keys are hidden (empty): one value sets the mode and the switches.
    private static void setting(String value) {
        SyncFacade.INSTANCE.store("config.prop", ("=" + value + "\n").getBytes());
    }

    @Test
    public void modeFromTheSettingsPicksTheStrategyOfTheFlags() {
        SdkFacade.initialize(RuntimeEnvironment.getApplication(), 1, "", false, "", 0, 0);
        ConfigManager manager = new ConfigManager();
        assertTrue(manager.strategy instanceof NoopStrategy);
        assertFalse(manager.isFeatureAEnabled());

        setting("1");
        manager.reloadMode();
        assertTrue(manager.strategy instanceof FileStrategy);
        assertTrue(manager.isFeatureAEnabled());
        assertTrue(manager.isFeatureFEnabled());

        setting("2");
        manager.reloadMode();
        assertTrue(manager.strategy instanceof MemoryStrategy);
        assertFalse(manager.isFeatureBEnabled());

        setting("7");
        manager.reloadMode();
        assertTrue(manager.strategy instanceof NoopStrategy);
    }
}
