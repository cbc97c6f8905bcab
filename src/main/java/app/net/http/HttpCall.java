package app.net.http;

import android.content.Context;

import androidx.annotation.WorkerThread;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.cache.parse.ResponseParser;
import app.account.sdk.config.DeviceInfo;
import app.dnscache.CacheFiles;
import app.dnscache.HostAddressCache;
import app.http.body.HttpSource;
import app.metrics.EventListenerFactory;
import app.metrics.MetricsEventListener;
import app.sdk.core.SdkFacade;
import net.info.NetworkUtils;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import common.util.codec.StringDecoder;
import app.threads.NamedThreadFactory;

public class HttpCall<T> {
    public static OkHttpClient defaultClient = null;
    public static OkHttpClient trustClient = null;
    public HttpSource request;
    public MetricsListener interceptor;
    public OkHttpClient client;
    public HttpCallTask activeCall;
    public ResponseParser<T> parser;
    public final Context appContext;
    public boolean cancelled;
    public boolean retryEnabled;

    public HttpCall(Context context, HttpSource config, ResponseParser<T> parser) {
        this(context, config, parser, false, null);
    }

    public class HttpCallTask implements Callback {
        public Call call;
        public HttpSource requestSpec;
        public int retryCount;
        public ResponseCallback<T> callback;
        public Context context;
        public MetricsListener settings;
        public OkHttpClient httpClient;

        public boolean allowRetry;

        public HttpCallTask(Context context, HttpSource interceptor, MetricsListener config, OkHttpClient client, ResponseCallback<T> callback, boolean retryEnabled) {
            this.callback = callback;
            this.httpClient = client;
            this.allowRetry = retryEnabled;
            this.context = context;
            this.requestSpec = interceptor;
            this.settings = config;
        }

        public void startCall() {
            try {
                throwIfCancelled();
                getRequest(HttpCall.this).buildPayload();
                Request request = buildRequest(this.requestSpec);
                RequestBody body = request.body();
                if(body != null) {
                    body.contentLength();
                }
                throwIfCancelled();
                this.call = this.httpClient.newCall(request);
                this.call.enqueue(this);
            } catch (Exception error) {
                onFailure(null, new IOException(error));
            }
        }

        @Override
        public void onFailure(Call call, IOException error) {
            if (this.allowRetry && this.retryCount < 0 && NetworkUtils.isNetworkAvailable(this.context) && !(error instanceof HttpCanceledException)) {
                ++this.retryCount;
                if (this.settings != null) {
                    this.settings.flush();
                }
                this.startCall();
            } else {
                if (this.callback != null) {
                    this.callback.onError(error);
                }
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            deliverResponse(HttpCall.this, response);

            try {
                HttpCall.this.parseResponse(this.callback, response);
            } catch (IOException error) {
                onFailure(call, error);
            }

        }
    }

    public static OkHttpClient buildDefaultClient(HttpSource request, ClientCustomizer customizer) {
        OkHttpClient.Builder builder = defaultClient.newBuilder().addInterceptor(request).eventListenerFactory(new EventListenerFactory(true));
        long timeDelta = System.currentTimeMillis() - SdkFacade.getStartupTime();
        boolean enableDns = timeDelta > 20000L;
        if (enableDns) {
            builder.dns(new FallbackDns());
        }

        if (customizer != null) {
            customizer.customize(builder);
        }

        return builder.build();
    }


    public static OkHttpClient buildClient(HttpSource request, ClientCustomizer customizer) {
        OkHttpClient.Builder builder = trustClient.newBuilder().addInterceptor(request).eventListenerFactory(new EventListenerFactory(true));
        boolean enableDns = System.currentTimeMillis() - SdkFacade.getStartupTime() > 20000L;
        if (enableDns) {
            builder.dns(new FallbackDns());
        }

        if (customizer != null) {
            customizer.customize(builder);
        }

        return builder.build();
    }

    @WorkerThread
    public HttpResult<T> execute2() {
        boolean canRetry = this.retryEnabled;
        Response response = null;
        HttpResult<T> result;
        try {
            throwIfCancelled();
            this.request.buildPayload();
            Request httpRequest = this.buildRequest(this.request);
            throwIfCancelled();
            response = this.client.newCall(httpRequest).execute();
            if (response != null) {
                int code = response.code();
                if (isErrorCode(code)) {
                    response.close();
                    return new HttpResult<T>(-2, code);
                }
            }
            throwIfCancelled();
            result = this.parseResponse(null, response);
        } catch (Exception error) {
            result = new HttpResult<T>(-1, response != null ? response.code() : 0, error);
        }

        if (result.status == -1) {
            canRetry = this.retryEnabled;
        }

        return result;
    }

    public static boolean isErrorCode(int code) {
        return code >= 400;
    }

    public static void addConnectionListener(ConnectionListener listener) {
        MetricsEventListener.addListener(listener);
    }

   public Context getContext() {
        return this.appContext;
    }

    public static void deliverResponse(HttpCall<?> call, Response response) {
        call.onResponseReceived(response);
    }

    public final void onResponseReceived(Response response) {

    }

    public MetricsListener getConfig() {
        return this.interceptor;
    }

    public static HttpSource getRequest(HttpCall<?> call) {
        return call.request;
    }

    public static void checkCancelled(HttpCall<?> call) throws HttpCanceledException {
        call.throwIfCancelled();
    }

    public final void throwIfCancelled() throws HttpCanceledException {
        if (this.cancelled) {
            throw new HttpCanceledException();
        }
    }

    public static Request buildRequestFor(HttpCall<?> call, HttpSource source) throws Exception {
        return call.buildRequest(source);
    }

    public final Request buildRequest(HttpSource request) throws Exception {
        HttpUrl url = request.resolveUrl();

        String header = DeviceInfo.buildDeviceInfo(this.getContext());

        String desc = request.getName();
        if (desc != null) {
            header += StringDecoder.decode("") + desc;
        }

        Request.Builder httpRequest = new Request.Builder()
                .url(url)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .removeHeader(StringDecoder.decode(""))
                .addHeader(StringDecoder.decode(""), header);

        request.attachBody(httpRequest);
        request.deactivate();
        request.prepareRequest(this.appContext, httpRequest);
        request.isActive();
        return httpRequest.build();
    }

    public HttpResult<T> parseResponse(ResponseCallback<T> callback, Response response) throws IOException {
        throwIfCancelled();

        ResponseBody responseBody = response.body();

        if (responseBody != null) {
            responseBody.contentLength();
        }
        throwIfCancelled();

        int code = response.code();
        HttpResult<T> httpResult;
        if (isErrorCode(code)) {
            httpResult = new HttpResult<T>(-2, code);
            response.close();
            if (callback != null) {
                callback.onError(new HttpException(StringDecoder.decode("") + code));
            }
        } else {
            throwIfCancelled();
            httpResult = parser.parse(response);
            if (httpResult != null) {
                httpResult.httpCode = code;
            }
            if (callback != null) {
                callback.onSuccess(httpResult);
            }
        }

        return httpResult;
    }

    public void enqueue(ResponseCallback<T> callback) {
        this.activeCall = new HttpCallTask(this.appContext, this.request, this.interceptor, this.client, callback, this.retryEnabled);
        this.activeCall.startCall();
    }


    public HttpCall(Context context, HttpSource request, ResponseParser<T> parser, boolean retryEnabled, ClientCustomizer customizer) {
        this(context, request, parser, retryEnabled, customizer, "");
    }

    public HttpCall(Context context, HttpSource request, ResponseParser<T> parser, boolean retryEnabled, ClientCustomizer customizer, String clientType) {
        this.appContext = context;
        this.retryEnabled = retryEnabled;
        this.parser = parser;
        this.request = request;
        parser.setConfig(request);
        request.setListener(this);
         if(StringDecoder.decode("").equals(clientType)) {
             if (trustClient == null) {
                 SynchronousQueue<Runnable> workQueue = new SynchronousQueue<Runnable>();
                 ThreadFactory factory = new NamedThreadFactory(StringDecoder.decode(""));
                 ThreadPoolExecutor executor = new ThreadPoolExecutor(
                         0,
                         20,
                         10L,
                         TimeUnit.SECONDS,
                         workQueue,
                         factory);
                 Dispatcher dispatcher = new Dispatcher(executor);
                 dispatcher.setMaxRequests(64);
                 dispatcher.setMaxRequestsPerHost(16);

                 OkHttpClient.Builder builder = new OkHttpClient.Builder()
                         .followRedirects(true)
                         .dispatcher(dispatcher)
                         .connectTimeout(60L, TimeUnit.SECONDS)
                         .readTimeout(60L, TimeUnit.SECONDS)
                         .writeTimeout(60L, TimeUnit.SECONDS)
                         .connectionPool(new ConnectionPool(1, 1L, TimeUnit.SECONDS))
                         .retryOnConnectionFailure(true);
                 try {
                     trustClient = builder.build();
                 } catch (AssertionError error) {
                     builder.connectionSpecs(Collections.unmodifiableList(
                             Collections.singletonList(ConnectionSpec.CLEARTEXT)));
                     trustClient = builder.build();
                 }
             }
             this.client = buildClient(request, customizer);
             long uptime = System.currentTimeMillis() - SdkFacade.getStartupTime();
             if (uptime > 20000L) {
                 CacheFiles.patchSocketFactory(this.client.sslSocketFactory());
             }
         } else {
             if (defaultClient == null) {
                 SynchronousQueue<Runnable> workQueue = new SynchronousQueue<Runnable>();
                 ThreadFactory factory = new NamedThreadFactory(StringDecoder.decode(""));
                 ThreadPoolExecutor executor = new ThreadPoolExecutor(
                         0,
                         20,
                         10L,
                         TimeUnit.SECONDS,
                         workQueue,
                         factory);
                 Dispatcher dispatcher = new Dispatcher(executor);
                 dispatcher.setMaxRequests(64);
                 dispatcher.setMaxRequestsPerHost(16);

                 OkHttpClient.Builder builder = new OkHttpClient.Builder()
                         .followRedirects(true)
                         .dispatcher(dispatcher)
                         .connectTimeout(60L, TimeUnit.SECONDS)
                         .readTimeout(60L, TimeUnit.SECONDS)
                         .writeTimeout(60L, TimeUnit.SECONDS)
                         .connectionPool(new ConnectionPool(1, 1L, TimeUnit.SECONDS))
                         .retryOnConnectionFailure(true);
                 try {
                     defaultClient = builder.build();
                 } catch (AssertionError error) {
                     builder.connectionSpecs(Collections.unmodifiableList(
                             Collections.singletonList(ConnectionSpec.CLEARTEXT)));
                     defaultClient = builder.build();
                 }
             }
             this.client = buildDefaultClient(request, customizer);
             long uptime = System.currentTimeMillis() - SdkFacade.getStartupTime();
             if (uptime > 20000L) {
                 CacheFiles.patchSocketFactory(this.client.sslSocketFactory());
             }
         }

    }

    // Resolves through the system DNS and falls back to cached addresses when that fails.
    public static class FallbackDns implements Dns {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            try {
                List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
                return HostAddressCache.resolveAddresses(hostname, hostname, addresses);
            } catch (UnknownHostException error) {
                List<InetAddress> cached = HostAddressCache.readAddresses(hostname);
                if (cached != null && !cached.isEmpty()) {
                    return cached;
                }
                throw error;
            }
        }
    }
}
