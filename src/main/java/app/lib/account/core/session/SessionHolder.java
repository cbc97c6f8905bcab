package app.lib.account.core.session;

/**
 * The account session's state in memory: whether the server asked for the account to be refreshed.
 */
public final class SessionHolder {
    public static final SessionHolder INSTANCE = new SessionHolder();
    public volatile boolean refreshNeeded;

    public static SessionHolder getInstance() {
        return INSTANCE;
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }

    public void clear() {
        refreshNeeded = false;
    }
}
