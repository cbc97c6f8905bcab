package app.http;

import java.io.IOException;

public class FailureRunnable implements Runnable {

    public final ResponseCallback callback;
    public final IOException exception;

    public FailureRunnable(ResponseCallback callback, IOException e) {
        this.callback = callback;
        this.exception = e;
    }

    @Override
    public void run() {
        if (null != callback.request.requestBuilder.listener) {
            callback.request.requestBuilder.listener.onError(-4113, exception.getMessage());
            callback.request.requestBuilder.listener.onFinish();
        }
    }
}
