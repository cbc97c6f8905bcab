/*
 * Adds a ready notification to AdEventListener's dismissal and error callbacks.
 */
package ads.listener;

public interface ExtendedAdListener extends AdEventListener {

    void onAdReady();
}
