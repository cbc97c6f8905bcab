/*
 * Callback that adds a completion signal to the file-ready notification.
 */
package app.patch.listener;

public interface PatchCompleteListener<T> extends PatchFileCallback {
    void onComplete();
}
