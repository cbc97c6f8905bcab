package app.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.account.sdk.config.DeviceInfo;
import common.util.codec.StringDecoder;

/**
 * 请求的回调对象，处理请求的响应
 */
public class ResponseCallback implements Callback {

    public final OkHttpRequest request;
    public String responseBody;

    public ResponseCallback(OkHttpRequest okHttpRequest) {
        this.request = okHttpRequest;
        responseBody = null;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (null != request.requestBuilder.listener) {
                request.requestBuilder.listener.onError(-4113, e.getMessage());
                request.requestBuilder.listener.onFinish();
            }
        } else {
            if (null == request.handler) {
                request.handler = new Handler(Looper.getMainLooper());
            }
            request.handler.post(new FailureRunnable(this, e));
        }

        if (null != DeviceInfo.getAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), request.requestBuilder.url);
            bundle.putString(StringDecoder.decode(""), e.getMessage());
            DeviceInfo.getAnalytics().logEvent(67244149, bundle);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            response.close();
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        //清零请求失败的次数
        request.retryCount.set(0);
        ResponseBody body = response.body();
        //通过body的contentType获取字符集，如果获取失败则使用OkHttpRequest类中定义的默认字符集
        MediaType mediaType = body.contentType();
        Charset charset = OkHttpRequest.getCharset(request);
        if (null != mediaType) {
            try {
                charset = mediaType.charset(OkHttpRequest.getCharset(request));
            } catch (Exception e) {
            }
        }
        //读取响应内容
        try {
            responseBody = new String(body.bytes(), charset.name());
        } catch (Exception e) {
            onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e.getMessage(), e));
            return;
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            if (null != request.requestBuilder.listener) {
                try {
                    if (request.requestBuilder.parser == null) {
                        request.requestBuilder.listener.onSuccess(responseBody);
                    } else {
                        request.requestBuilder.listener.onSuccess(request.requestBuilder.parser.parse(false, responseBody));
                    }
                } catch (ApiException e) {
                    request.requestBuilder.listener.onError(e.getCode(), e.getMessage());
                }
                request.requestBuilder.listener.onFinish();
            }
        } else {
            //获取响应结果，放到主线程中执行，回调更新界面
            if (null == request.handler) {
                request.handler = new Handler(Looper.getMainLooper());
            }
            request.handler.post(new SuccessRunnable(this));
        }
        if (null != DeviceInfo.getAnalytics()) {
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(""), request.requestBuilder.url);
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            DeviceInfo.getAnalytics().logEvent(67244149, bundle);
        }
    }
}
