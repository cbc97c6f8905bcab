package app.sdk.core.config.model;

/** One config entry as ConfigRepository parses it from JSON; -1 where the JSON has no value. */
public class ConfigEntry {
    public static class Values {
        public int sampleRate = -1;
        public int delayMillis = -1;
        public int retryLimit = -1;
        public int maxSize = -1;
        public int timeoutSeconds = -1;
    }

    public static class Limits {
        public int first = -1;
        public int second = -1;
    }

    public final Values values = new Values();
    public final Limits limits = new Limits();
}
