package app.net.http;

import okhttp3.OkHttpClient;

public interface ClientCustomizer {
    void customize(OkHttpClient.Builder builder);
}
