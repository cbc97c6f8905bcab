package app.login.provider;

import android.os.Bundle;

/**
 * [结果回调]
 */
public interface ResultCallback {

    /**
     * 处理结果回调接口
     * @param requestCode 请求code
     * @param data 返回数据
     */
    void onResult(int requestCode, Bundle data);

}
