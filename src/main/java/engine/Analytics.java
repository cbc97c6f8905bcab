package engine;

/**
 * The events that the SDK event hub passes to its handler (in the app's process) or broadcasts (from others).
 */
public enum Analytics {
    NETWORK_CHANGED
}
