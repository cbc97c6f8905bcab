package sdk.stats.internal.gate;

import app.sdk.core.SdkFacade;
import net.info.NetworkUtils;

/** Retries of the uploads are worth scheduling only with a network. */
public final class ConnectivityGate {
    public static boolean isEnabled() {
        return NetworkUtils.isNetworkAvailable(SdkFacade.getContext());
    }
}
