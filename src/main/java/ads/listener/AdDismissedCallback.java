/*
 * Redeclares the identical dismissal method, so one implementation satisfies both interfaces.
 */
package ads.listener;

public interface AdDismissedCallback extends AdDismissListener {
    void onAdDismissed();
}
