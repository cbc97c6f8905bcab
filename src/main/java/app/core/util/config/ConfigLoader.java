package app.core.util.config;

import android.content.Context;

import base.core.config.AbPlanConfigLoader;
import base.core.config.EmojiEngineConfigLoader;
import base.core.config.GuideConfigLoader;
import base.core.config.SubscribeSettingConfigLoader;

// Reloads the app's JSON configs once the settings sync is on: each loader prefers its synced file over
// the bundled asset (see base.core.config.ConfigLoader).
public final class ConfigLoader {
    public static void load(Context context) {
        AbPlanConfigLoader.getInstance().loadConfig();
        GuideConfigLoader.getInstance().loadConfig();
        EmojiEngineConfigLoader.getInstance().loadConfig();
        SubscribeSettingConfigLoader.getInstance().loadConfig();
    }
}
