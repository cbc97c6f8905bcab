/*
 * Single callback fired when an ad is dismissed.
 */
package ads.listener;

public interface AdDismissListener {
    void onAdDismissed();
}
