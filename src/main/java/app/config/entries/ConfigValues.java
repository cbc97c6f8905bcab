package app.config.entries;

import androidx.annotation.NonNull;

import app.sdk.core.config.model.ConfigEntry;

public class ConfigValues {

    public static int getSampleRate() {
        return getConfig().values.sampleRate;
    }

    public static int getDelayMillis() {
        return getConfig().values.delayMillis;
    }

    public static int getRetryLimit() {
        return getConfig().values.retryLimit;
    }

    public static int getMaxSize() {
        return getConfig().values.maxSize;
    }

    public static int getTimeoutSeconds() {
        return getConfig().values.timeoutSeconds;
    }

    @NonNull
    public static ConfigEntry getConfig() {
        return ConfigRepository.getInstance().getEntry(1);
    }

}
