package app.http;

/**
 * 主线程回调对象
 */
public class SuccessRunnable implements Runnable {
    public final ResponseCallback callback;

    public SuccessRunnable(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        RequestBuilderBase requestBuilder = callback.request.requestBuilder;
        //判断是否设置了回调
        if (null != requestBuilder.listener) {
            //如果不为空，回调成功方法
            try {
                if (requestBuilder.parser == null) {
                    requestBuilder.listener.onSuccess(callback.responseBody);
                } else {
                    requestBuilder.listener.onSuccess(requestBuilder.parser.parse(false, callback.responseBody));
                }
            } catch (ApiException e) {
                callback.request.requestBuilder.listener.onError(e.getCode(), e.getMessage());
            }
            //统一回调onFinish方法
            callback.request.requestBuilder.listener.onFinish();
        }
    }
}
