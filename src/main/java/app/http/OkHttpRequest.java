package app.http;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.account.sdk.config.DeviceInfo;
import app.http.call.HttpCall;
import app.http.call.Interceptor2;
import app.http.call.RequestCallback;
import app.http.call.ResponseParser;
import net.info.NetworkUtils;
import common.util.codec.StringDecoder;

/**
 * Okhttp 请求类，使用okhttp请求网络
 */
public class OkHttpRequest extends BaseHttpCall<RequestBody> {
    public static HashMap<String, WeakReference<Call>> pendingCalls;

    static {
        StringDecoder.decode("");
    }

    /**
     * 请求的字符集
     */
    public final Charset charset = Charset.forName(StringDecoder.decode(""));
    /**
     * 应用上下文对象
     */
    public Context context;
    /**
     * 用于在主线程执行回调的handler
     */
    public Handler handler;
    /**
     * Okhttp客户端对象
     */
    public OkHttpClient client;
    /**
     * 当前请求的构造对象
     */
    public RequestBuilderBase<RequestBody> requestBuilder;

    /**
     * 超时重试的计数，用于控制只重试一次
     */
    public AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * 构造http请求对象
     *
     * @param context 上下文对象
     */
    public OkHttpRequest(Context context) {
        this.context = context.getApplicationContext();
        client = new OkHttpClient.Builder().readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .dns(new DnsResolver())
                //拦截器处理
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        //如果还没有创建builder对象，此时就还没有内容需要拦截
                        if (null == requestBuilder) {
                            return chain.proceed(request);
                        } else {
                            //如果不为空，说明添加了拦截器
                            if (null != requestBuilder.interceptors) {
                                try {
                                    //执行请求拦截
                                    for (Interceptor2 interceptor2 : requestBuilder.interceptors) {
                                        Request proceedRequest = (Request) interceptor2.processRequest(request);
                                        if (proceedRequest != null) {
                                            request = proceedRequest;
                                        }
                                    }
                                    //开始请求
                                    Response response = chain.proceed(request);
                                    //请求结束，执行响应的拦截操作
                                    try {
                                        for (Interceptor2 interceptor2 : requestBuilder.interceptors) {
                                            interceptor2.processResponse(response);
                                        }
                                    } catch (Exception e) {
                                        if (response.body() != null) {
                                            response.body().close();
                                        }
                                        throw e;
                                    }
                                    //拦截完成，清理所有的拦截器对象
                                    requestBuilder.interceptors.clear();
                                    return response;
                                } catch (SocketTimeoutException exception) {
                                    while (retryCount.getAndAdd(1) < 1) {
                                        try {
                                            //开始请求
                                            Response response = chain.proceed(request);
                                            //请求结束，执行响应的拦截操作
                                            try {
                                                for (Interceptor2 interceptor2 : requestBuilder.interceptors) {
                                                    interceptor2.processResponse(response);
                                                }
                                            } catch (Exception e) {
                                                if (response.body() != null) {
                                                    response.body().close();
                                                }
                                                throw e;
                                            }
                                            //拦截完成，清理所有的拦截器对象
                                            requestBuilder.interceptors.clear();
                                            return response;
                                        } catch (SocketTimeoutException timeoutException) {
                                        } catch (Exception e) {
                                            if (e instanceof IOException) {
                                                throw (IOException) e;
                                            }
                                            throw new IOException(e);
                                        }
                                    }
                                    return chain.proceed(request);
                                } catch (Exception e1) {
                                    if (e1 instanceof IOException) {
                                        throw (IOException) e1;
                                    }
                                    throw new IOException(e1);
                                }
                            } else {
                                return chain.proceed(request);
                            }
                        }
                    }
                })
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .build();
    }

    public static void ensurePendingCallsMap() {
        if (pendingCalls == null) {
            synchronized (OkHttpRequest.class) {
                if (pendingCalls == null) {
                    pendingCalls = new HashMap<>();
                }
            }
        }
    }

    public static Charset getCharset(OkHttpRequest okHttpRequest) {
        return okHttpRequest.charset;
    }

    @Override
    public app.http.call.RequestBuilder2<RequestBody> builder() {
        requestBuilder = new RequestBuilder2(this);
        return requestBuilder;
    }

    @Override
    public void execute() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (null != DeviceInfo.getAnalytics()) {
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode(""), requestBuilder.url);
                bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
                DeviceInfo.getAnalytics().logEvent(67244149, bundle);
            }
            //网络不可用，清理所有拦截器的内容
            if (null != requestBuilder.interceptors) {
                for (Interceptor2 interceptor2 : requestBuilder.interceptors) {
                    try {
                        interceptor2.processResponse(null);
                    } catch (Exception e) {
                    }
                }
                //清理存储的拦截器对象
                requestBuilder.interceptors.clear();
            }
            //判断是否设置了回调
            if (null != requestBuilder.listener) {
                requestBuilder.listener.onError(-4114, StringDecoder.decode(""));
                requestBuilder.listener.onFinish();
            }
            return;
        }
        Request.Builder builder = new Request.Builder().url(requestBuilder.url);
        //根据请求方法追加内容
        switch (requestBuilder.method) {
            case 17: {
                builder.post(requestBuilder.body);
                break;
            }
            case 34: {
                builder.get();
                break;
            }
        }
        if (null != requestBuilder.listener) {
            requestBuilder.listener.onStart();
        }
        Call call = client.newCall(builder.build());
        call.enqueue(new ResponseCallback(this));
        ensurePendingCallsMap();
        Uri uri = Uri.parse(requestBuilder.url);
        if (uri.getPath() != null) {
            pendingCalls.put(uri.getPath(), new WeakReference<>(call));
        }
    }


    public static class RequestBuilder2 extends RequestBuilderBase {
        public RequestBuilder2(HttpCall factory) {
            super(factory);
        }

        public RequestBuilder2 setMethod(int method) {
            this.method = method;
            return this;
        }

        @Override
        public RequestBuilder2 withRequest(Object body) {
            setBody((RequestBody) body);
            return this;
        }

        public RequestBuilder2 setCallback(RequestCallback listener) {
            this.listener = listener;
            return this;
        }

        public RequestBuilder2 setBody(RequestBody body) {
            this.body = body;
            return this;
        }

        @Override
        public RequestBuilder2 withCallback(RequestCallback listener) {
            setCallback(listener);
            return this;
        }

        public RequestBuilder2 setUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public HttpCall build() {
            return requestFactory;
        }

        @Override
        public RequestBuilder2 withUrl(String url) {
            setUrl(url);
            return this;
        }

        @Override
        public RequestBuilder2 withResponseParser(ResponseParser parser) {
            this.parser = parser;
            return this;
        }

        @Override
        public RequestBuilder2 withInterceptor(Interceptor2 interceptor) {
            if (interceptor == null) {
                return this;
            }
            if (interceptors == null) {
                interceptors = new ArrayList<>();
            }
            interceptors.add(interceptor);
            return this;
        }

        @Override
        public RequestBuilder2 withMethod(int method) {
            setMethod(method);
            return this;
        }
    }
}
