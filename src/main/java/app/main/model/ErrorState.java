package app.main.model;

/** What a list screen shows in place of its items: an icon and a message (resource ids). */
public final class ErrorState {
    private int iconRes;
    private int messageRes;

    public ErrorState() {
    }

    public ErrorState(int iconRes, int messageRes) {
        this.iconRes = iconRes;
        this.messageRes = messageRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getMessageRes() {
        return messageRes;
    }

    public void setMessageRes(int messageRes) {
        this.messageRes = messageRes;
    }
}
