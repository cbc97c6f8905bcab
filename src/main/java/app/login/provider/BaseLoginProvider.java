package app.login.provider;

import android.content.Intent;
import android.os.Bundle;

import app.account.sdk.config.DeviceInfo;

/**
 * [基础登录提供器]
 */
public abstract class BaseLoginProvider implements LoginProvider {

    public BaseLoginProvider(ContextProvider provider, int loginType) {
        this.provider = provider;
        this.loginType = loginType;

        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        if (deviceInfo != null) {
            Bundle bundle = new Bundle();

        }
    }

    public ContextProvider provider;
    public int loginType;

    @Override
    public void loginWithToken(String token, LoginListener callback) {
        // default no token session
    }

    @Override
    public void login(LoginListener callback) {
        // default always start login
        startLogin(callback);
    }

    @Override
    public void restore(Bundle bundle, LoginListener callback) {
        // 默认恢复时重新发起登录
        login(callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // default has no activity jump
    }

    /**
     * 开始登录流程
     * @param callback callback
     */
    public abstract void startLogin(LoginListener callback);

}
