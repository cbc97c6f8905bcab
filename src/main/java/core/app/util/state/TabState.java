package core.app.util.state;

/** Whether the VIP tab is to be shown again: set once a refund went through. */
public final class TabState {
    public static final TabState INSTANCE = new TabState();
    public boolean visible;

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
}
