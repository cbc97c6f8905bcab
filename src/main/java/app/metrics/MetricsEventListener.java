package app.metrics;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import app.net.http.ConnectionListener;
import app.net.http.RequestMetrics;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Records one call's connections, requests and responses into a RequestMetrics and hands it to every
 * registered ConnectionListener when the call ends or fails.
 */
public class MetricsEventListener extends EventListener {
    public static final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();
    public static final AtomicLong ids = new AtomicLong();

    public final RequestMetrics metrics = new RequestMetrics();
    public RequestMetrics.RequestAttempt attempt;
    public RequestMetrics.ConnectionMetrics connection;
    public RequestMetrics.ResponseTiming timing;
    public long callStart;
    public long connectStart;
    public long secureStart;
    public long requestStart;
    public long responseStart;

    public MetricsEventListener(Call call) {
        metrics.callId = ids.incrementAndGet();
        metrics.requestId = System.identityHashCode(call);
        metrics.requestUrl = call.request().url();
    }

    public static void addListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private RequestMetrics.RequestAttempt attempt() {
        if (attempt == null) {
            attempt = new RequestMetrics.RequestAttempt();
            attempt.key = (byte) metrics.attempts.size();
            metrics.attempts.add(attempt);
        }
        return attempt;
    }

    @Override
    public void callStart(Call call) {
        callStart = now();
    }

    @Override
    public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
        connectStart = now();
        connection = new RequestMetrics.ConnectionMetrics();
        connection.address = address;
        attempt().connections.add(connection);
    }

    @Override
    public void secureConnectStart(Call call) {
        secureStart = now();
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        if (connection != null) {
            connection.handshakeDuration = now() - secureStart;
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
        if (connection != null) {
            connection.duration = now() - connectStart;
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol, IOException e) {
        connectEnd(call, address, proxy, protocol);
    }

    @Override
    public void requestHeadersStart(Call call) {
        requestStart = now();
        timing = new RequestMetrics.ResponseTiming();
        timing.startTime = requestStart - callStart;
        if (connection != null) {
            timing.connectStart = connectStart - callStart;
            timing.connectDuration = connection.duration;
        }
        attempt().responses.add(timing);
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        if (timing != null) {
            timing.requestDuration = now() - requestStart;
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        requestHeadersEnd(call, null);
    }

    @Override
    public void responseHeadersStart(Call call) {
        responseStart = now();
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        metrics.lastUrl = response.request().url();
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        if (timing != null) {
            long end = now();
            timing.responseDuration = end - responseStart;
            timing.duration = end - requestStart;
            attempt().duration += timing.duration;
        }
        // A follow-up request (redirect, retry) is a new attempt.
        attempt = null;
        connection = null;
        timing = null;
    }

    @Override
    public void callEnd(Call call) {
        metrics.completed = true;
        finish();
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        metrics.failure = ioe;
        finish();
    }

    private void finish() {
        metrics.callDuration = now() - callStart;
        for (ConnectionListener listener : listeners) {
            listener.onEvent(metrics);
        }
    }
}
