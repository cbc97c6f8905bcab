package app.sdk.core.config.strategy;

/** The feature switches of one config mode (ConfigManager: 0 none, 1 file, 2 memory). */
public interface Strategy {
    boolean isFeatureA();

    boolean isFeatureB();

    boolean isFeatureC();

    boolean isFeatureD();

    boolean isFeatureE();

    boolean isFeatureF();
}
