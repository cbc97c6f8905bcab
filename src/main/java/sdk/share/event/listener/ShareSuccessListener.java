/*
 * Marker interface with no methods, accepted by ShareRegistry.addShareSuccessListener.
 */
package sdk.share.event.listener;

public interface ShareSuccessListener {
}
