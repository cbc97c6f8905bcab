package app.net.http;

public interface ResponseCallback<T> {
    void onSuccess(HttpResult<T> result);

    void onError(Exception error);
}
