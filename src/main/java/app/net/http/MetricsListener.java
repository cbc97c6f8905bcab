package app.net.http;

/**
 * Hears an upload call's timings; flushed before a retry so the failed attempt's figures are sent.
 */
public interface MetricsListener {
    void flush();
}
