package app.config2;

/** The config entries' values used before the synced settings hold them. */
public final class ConfigDefaults {
    public static final class Entry {
        public static final String DEFAULT_JSON = "{}";
    }
}
