/*
 * Empty marker interface used as the listener bound for AdViewBase.
 */
package ads.listener;

public interface AdListenerBase {

}
