package base.core.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** One choice of a wallpaper settings group (subscribe_setting_config.json): its key is shown, its value saved. */
public final class OptionItem {
    private long id;
    private String key;
    private long value;
    private boolean enabled;

    public OptionItem(long id, String key, long value, boolean enabled) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.enabled = enabled;
    }

    // Kotlin's default-argument form: each bit of mask takes that argument's default.
    public OptionItem(long id, String key, long value, boolean enabled, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : key, (mask & 4) != 0 ? 0L : value,
                (mask & 8) == 0 && enabled);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
