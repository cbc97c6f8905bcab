package app.core.base.lifecycle;

/**
 * A callback bound to a screen: it gets the screen as its listener, drops it when the screen goes, then
 * releases what it holds.
 */
public interface ViewCallback {
    void setListener(CommonView view);

    void clearListener(CommonView view);

    void release();
}
