package app.launch.model;

/**
 * The live wallpaper's saved settings (JSON in the preferences): the option picked in the first group (the
 * slideshow's interval), the one picked in the second group (its loop mode: 2 shuffles) and whether it is on.
 */
public final class WallpaperState {
    private long firstOptionId;
    private long secondOptionId;
    private boolean enabled;

    public WallpaperState(long firstOptionId, long secondOptionId, boolean enabled) {
        this.firstOptionId = firstOptionId;
        this.secondOptionId = secondOptionId;
        this.enabled = enabled;
    }

    public long getFirstOptionId() {
        return firstOptionId;
    }

    public void setFirstOptionId(long firstOptionId) {
        this.firstOptionId = firstOptionId;
    }

    public long getSecondOptionId() {
        return secondOptionId;
    }

    public void setSecondOptionId(long secondOptionId) {
        this.secondOptionId = secondOptionId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
