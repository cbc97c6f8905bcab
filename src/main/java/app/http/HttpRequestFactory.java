package app.http;

import android.content.Context;

import app.http.call.HttpCall;

/**
 * 得到请求的工厂，用于创建不同的http请求
 */
public class HttpRequestFactory {

    /**
     * 创建http请求对象
     */
    public static <T> HttpCall create(Context context) {
        return new OkHttpRequest(context);
    }

}
