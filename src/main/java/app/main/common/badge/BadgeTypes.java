package app.main.common.badge;

// The badge types a wallpaper's badgeType can take: new, hot or VIP.
public final class BadgeTypes {
    public static final BadgeTypes INSTANCE = new BadgeTypes();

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
