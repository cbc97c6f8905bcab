package app.net.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * The timings of one HTTP call (milliseconds): each attempt (a request sent and its response, with
 * the connections it opened), whether the call completed, and the failure when it did not.
 */
public class RequestMetrics {
    public long callId;
    public long requestId;
    public HttpUrl requestUrl;
    public HttpUrl lastUrl;
    public boolean completed;
    public IOException failure;
    public long callDuration;
    public final List<RequestAttempt> attempts = new ArrayList<>();

    public static class RequestAttempt {
        // The attempt's number within the call (0 for the first).
        public byte key;
        public long duration;
        public final List<ConnectionMetrics> connections = new ArrayList<>();
        public final List<ResponseTiming> responses = new ArrayList<>();
    }

    public static class ConnectionMetrics {
        public InetSocketAddress address;
        public long duration;
        public long handshakeDuration;
    }

    public static class ResponseTiming {
        // Offsets from the call's start, and durations.
        public long startTime;
        public long connectStart;
        public long connectDuration;
        public long requestDuration;
        public long responseDuration;
        public long duration;
    }
}
