package app.http.call;

public interface RequestBuilder2<REQUEST> {
    RequestBuilder2 withUrl(String url);

    RequestBuilder2 withRequest(REQUEST request);

    RequestBuilder2 withResponseParser(ResponseParser responseParser);

    RequestBuilder2 withCallback(RequestCallback callback);

    RequestBuilder2 withInterceptor(Interceptor2 interceptor);

    RequestBuilder2 withMethod(int method);

    HttpCall build();
}
