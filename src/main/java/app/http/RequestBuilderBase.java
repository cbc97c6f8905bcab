package app.http;

import java.util.List;

import app.http.call.HttpCall;
import app.http.call.Interceptor2;
import app.http.call.RequestBuilder2;
import app.http.call.RequestCallback;
import app.http.call.ResponseParser;

/**
 * 请求的构造类，包含构造http请求各种参数
 */
public abstract class RequestBuilderBase<T> implements RequestBuilder2<T> {
    /**
     * 请求的url地址
     */
    public String url;
    /**
     * 请求回调对象，请求结果的返回回调该
     */
    public RequestCallback listener;
    /**
     * 请求方法
     */
    public int method;
    /**
     * 提交的数据体
     */
    public T body;
    /**
     * 拦截器列表
     */
    public List<Interceptor2> interceptors;
    /**
     * 响应解析类
     */
    public ResponseParser parser;
    public HttpCall requestFactory;

    /**
     * 创建一个请求构造对象
     *
     * @param requestFactory 由build方法返回的请求对象
     */
    public RequestBuilderBase(HttpCall requestFactory) {
        this.requestFactory = requestFactory;
    }
}
