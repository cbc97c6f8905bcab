package core.net.config;

import core.net.ApiClient;

public final class ApiClientFactory {
    public final ApiConfig config;

    public ApiClientFactory(ApiConfig config) {
        this.config = config;
    }

    public ApiClientFactory withDefaults() {
        config.connectTimeoutMillis = 15000;
        config.readTimeoutMillis = 15000;
        return this;
    }

    public ApiClient build() {
        return new ApiClient(config);
    }
}
