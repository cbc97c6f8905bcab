package app.http.call;

public interface RequestCallback<T> {

    void onStart();

    void onSuccess(T result);

    void onError(int errorCode, String errorMsg);

    void onFinish();
}
