package sdk.web.bridge;

/**
 * Takes the answer to a page's bridge call.
 */
public interface EventCallback {

    void onEvent(EventData data);
}
