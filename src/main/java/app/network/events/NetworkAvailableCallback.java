package app.network.events;

import engine.Analytics;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Network callback used on API level 26+ instead of NetworkChangeReceiver.
 * Forwards network availability to EventHub.
 */
public final class NetworkAvailableCallback extends ConnectivityManager.NetworkCallback {

  @Override
  public final void onAvailable(Network network) {
    super.onAvailable(network);
    EventHub.notifyNetworkEvent(Analytics.NETWORK_CHANGED);
  }
}
