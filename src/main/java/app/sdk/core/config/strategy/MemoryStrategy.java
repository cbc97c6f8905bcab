package app.sdk.core.config.strategy;

/** Mode 2: the switches are read from the synced settings once, when the mode is set, and kept. */
public class MemoryStrategy implements Strategy {
    public final boolean[] flags = new boolean[6];

    public MemoryStrategy() {
        for (int i = 0; i < flags.length; i++) {
            flags[i] = FileStrategy.read(i);
        }
    }

    public boolean isFeatureA() {
        return flags[0];
    }

    public boolean isFeatureB() {
        return flags[1];
    }

    public boolean isFeatureC() {
        return flags[2];
    }

    public boolean isFeatureD() {
        return flags[3];
    }

    public boolean isFeatureE() {
        return flags[4];
    }

    public boolean isFeatureF() {
        return flags[5];
    }
}
