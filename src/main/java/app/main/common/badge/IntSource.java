package app.main.common.badge;

// The badge types a wallpaper's badgeType can take: new, hot or VIP.
public final class IntSource {
    public static final IntSource appContext = new IntSource();

    public final int newType() {
        return 1;
    }

    public final int hotType() {
        return 2;
    }

    public final int vipType() {
        return 3;
    }
}
