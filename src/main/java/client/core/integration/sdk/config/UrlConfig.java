package client.core.integration.sdk.config;

import java.util.List;

import app.strings.BaseAppInfo;
import app.sdk.core.SdkFacade;
import app.settings.keys.SyncFacade;

/**
 * Endpoints for events, API and stats (the event and stat URLs can be set in base_host.prop); channel and
 * host list come from SdkFacade.
 */
public class UrlConfig extends BaseAppInfo {

    @Override
    public String getChannelName() {
        return SdkFacade.getChannelName();
    }

    @Override
    public String getChannel() {
        return SdkFacade.getChannel();
    }

    @Override
    public String getEventUrl() {
        return SyncFacade.getStringWithDefault("base_host.prop", "event_url", "https://s.service.example/phoenix/events/put/6");
    }

    @Override
    public String getApiBaseUrl() {
        return "https://sbiz.service.example/v1/simple/";
    }

    @Override
    public String getStatUrl() {
        return SyncFacade.getStringWithDefault("base_host.prop", "stat_url", "https://sbiz.service.example/phoenix/stark/put/6");
    }

    @Override
    public String getExtraUrl() {
        // No extra URL is configured.
        return null;
    }

    @Override
    public List<String> getHostList() {
        return SdkFacade.getHostList();
    }
}
