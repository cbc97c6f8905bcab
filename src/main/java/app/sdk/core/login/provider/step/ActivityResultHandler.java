package app.sdk.core.login.provider.step;

import android.content.Intent;

public abstract class ActivityResultHandler {

    /**
     * 监听页面返回
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param result Intent
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent result);

}
