package core.net.config;

import app.ads.AdProvider;
import sdk.update.receiver.UpdateReceiver;

// Where the update calls go: the update site that the update config names (official_url), and timeouts.
public class ApiConfig {
    public int connectTimeoutMillis;
    public int readTimeoutMillis;

    public String getBaseUrl() {
        AdProvider config = UpdateReceiver.getInstance().getConfig();
        return config != null ? config.getOfficialUrl() : "";
    }
}
