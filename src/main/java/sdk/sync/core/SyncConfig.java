package sdk.sync.core;

import java.util.List;

// What the settings sync (app.settings.keys.SyncFacade) needs to know about its server and product.
public abstract class SyncConfig {
    public abstract String getBaseUrl();

    public abstract String getProductKey();

    public abstract List<String> getTags();

    public abstract String getVersionName();

    public abstract String getServerUrl();

    public abstract String getDeviceSecret();

    public abstract String getLocale();
}
