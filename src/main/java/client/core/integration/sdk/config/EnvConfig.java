/*
 * Provides fixed user, ds and dd endpoint URLs and routes typed config lookups. Int and long
 * values come from SyncFacade, while strings come from SdkFacade.getConfig; each lookup falls back
 * to the caller's default.
 */
package client.core.integration.sdk.config;

import app.config3.ZeroIntSource;
import app.sdk.core.SdkFacade;
import app.settings.keys.SyncFacade;

public class EnvConfig extends ZeroIntSource {
    @Override
    public String getUserUrl() {
        return "https://suser.service.example/v4/u/w";
    }

    @Override
    public String getDsUrl() {
        return "https://suser.service.example/v4/ds/w";
    }

    @Override
    public String getDdUrl() {
        return "https://suser.service.example/v4/dd/w";
    }

    @Override
    public int getInt(String prop, int defaultValue) {
        // The prop argument goes through unchanged as the key; unlike the base_host.prop lookups
        // elsewhere, no file name is added.
        return SyncFacade.getInt(prop, defaultValue);
    }


    @Override
    public long getLong(String prop, long defaultValue) {
        return SyncFacade.getLong(prop, defaultValue);
    }


    @Override
    public String getString(String prop, String defaultValue) {
        return SdkFacade.getConfig(prop, defaultValue);
    }


}
