package app.net.http;

public interface ConnectionListener {
    void onEvent(RequestMetrics metrics);
}
