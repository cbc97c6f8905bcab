package app.http.body;

import android.content.Context;

import java.io.IOException;

import app.net.http.HttpCall;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One upload request as app.net.http.HttpCall sends it: builds its payload, names its URL, puts its
 * body on the request, and sits in the client's interceptor chain (passing requests on unchanged
 * unless a subclass says otherwise).
 */
public abstract class HttpSource implements Interceptor {
    public HttpCall<?> listener;
    public volatile boolean active = true;

    public void setListener(HttpCall<?> call) {
        this.listener = call;
    }

    // Work done before each send (compressing, reading the queued events); none by default.
    public void buildPayload() throws Exception {
    }

    public abstract HttpUrl resolveUrl() throws Exception;

    // A name added to the request's device header; none by default.
    public String getName() {
        return null;
    }

    public abstract void attachBody(Request.Builder builder) throws Exception;

    public void deactivate() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    // Last changes to the request (extra headers); none by default.
    public void prepareRequest(Context context, Request.Builder builder) throws Exception {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
