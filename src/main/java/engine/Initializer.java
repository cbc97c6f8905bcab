package engine;

import app.config2.ConfigManager;

/** The hub's start: the config (modes and feature flags) is loaded. */
public final class Initializer {
    public static void init() {
        ConfigManager.init();
    }
}
