package core.base.device.notch;

/**
 * Keeps whether the screen has a notch, as the splash measured it once the window was shown.
 */
public final class StateSaver {
    public static final StateSaver instance = new StateSaver();

    public volatile boolean hasNotch;

    public final void saveState(boolean hasNotch) {
        this.hasNotch = hasNotch;
    }
}
