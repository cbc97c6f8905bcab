package app.core.startup;

import java.util.ArrayList;
import java.util.List;

import common.util.codec.StringDecoder;

import sdk.sync.core.SyncConfig;

// Configuration handed to SyncFacade.
public final class ProcessSyncConfig extends SyncConfig {
    @Override
    public String getBaseUrl() {
        return StringDecoder.decode("");
    }

    @Override
    public String getProductKey() {
        return StringDecoder.decode("");
    }

    @Override
    public List<String> getTags() {
        return new ArrayList<>();
    }

    @Override
    public String getVersionName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getServerUrl() {
        return StringDecoder.decode("");
    }

    @Override
    public String getDeviceSecret() {
        return null;
    }

    @Override
    public String getLocale() {
        return null;
    }
}
