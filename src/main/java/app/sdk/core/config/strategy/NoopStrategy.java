package app.sdk.core.config.strategy;

/** Mode 0: every feature is off. */
public class NoopStrategy implements Strategy {
    public boolean isFeatureA() {
        return false;
    }

    public boolean isFeatureB() {
        return false;
    }

    public boolean isFeatureC() {
        return false;
    }

    public boolean isFeatureD() {
        return false;
    }

    public boolean isFeatureE() {
        return false;
    }

    public boolean isFeatureF() {
        return false;
    }
}
