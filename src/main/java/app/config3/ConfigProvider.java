package app.config3;

/** The app's user-side settings: its user URLs, typed settings reads and the count limit. */
public interface ConfigProvider {
    int getMaxCount();

    String getUserUrl();

    String getDsUrl();

    String getDdUrl();

    int getInt(String prop, int defaultValue);

    long getLong(String prop, long defaultValue);

    String getString(String prop, String defaultValue);
}
