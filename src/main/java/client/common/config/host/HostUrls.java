/*
 * Builds the base URLs for four remote services by looking each one up under its own key in a
 * single property file through SyncFacade, and falls back to a fixed address when the lookup gives
 * nothing.
 */
package client.common.config.host;

import app.settings.keys.SyncFacade;

/**
 * Service hosts, read from ai_common_host.prop; the built-in default is used
 * when the lookup returns null.
 */
public final class HostUrls {
    public static final String getApiHost() {
        String override = SyncFacade.INSTANCE.getStringWithDefault("ai_common_host.prop", "ai.host", "https://shop.vendor.example/");
        // The default is both passed to the lookup and applied here, so a null result still yields
        // the built-in address, while any non-null value, even an empty one, is returned
        // unchanged.
        return override != null ? override : "https://shop.vendor.example/";
    }

    public static final String getRefundHost() {
        String override = SyncFacade.INSTANCE.getStringWithDefault("ai_common_host.prop", "refund.host", "https://refund.vendor.example");
        return override != null ? override : "https://refund.vendor.example";
    }

    public static final String getChatHost() {
        String override = SyncFacade.INSTANCE.getStringWithDefault("ai_common_host.prop", "chat.host", "https://chat-api.vendor.example/");
        return override != null ? override : "https://chat-api.vendor.example/";
    }

    public static final String getVipHost() {
        String override = SyncFacade.INSTANCE.getStringWithDefault("ai_common_host.prop", "vip.host", "https://iap-api.vendor.example/");
        return override != null ? override : "https://iap-api.vendor.example/";
    }
}
