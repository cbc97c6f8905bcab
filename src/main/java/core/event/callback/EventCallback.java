package core.event.callback;

/** A web page's callback, completed once its answer is known. */
public interface EventCallback {
    void onComplete(CallbackResult result);
}
