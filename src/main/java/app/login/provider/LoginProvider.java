package app.login.provider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import errors.CodedException;
import app.net.cookie.RequestCommonParams;
import common.util.codec.StringDecoder;

/**
 * [登录提供器]
 */
public interface LoginProvider {

    /**
     * 直接使用Token登录
     * @param token token
     * @param callback 结果回调
     */
    void loginWithToken(String token, LoginListener callback);

    /**
     * 开启登录
     * @param callback 结果回调
     */
    void login(LoginListener callback);

    /**
     * 恢复登录状态
     * @param bundle bundle
     * @param callback 结果回调
     */
    void restore(Bundle bundle, LoginListener callback);

    /**
     * 监听页面返回
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param result result
     */
    void onActivityResult(int requestCode, int resultCode, Intent result);

    /**
     * 登录提供器工厂
     */
    class LoginProviderFactory {

        /**
         * 创建登录提供器
         * @param context context
         * @param loginType loginType
         * @return 登录提供器
         * @throws CodedException 异常
         */
        public static LoginProvider create(Context context, int loginType) throws CodedException {
            ContextProvider provider;
            if (loginType == 11) {
                provider = new ContextHolder(context);
            } else {
                provider = new ActivityContextHolder(context);
            }
            return createProvider(provider, loginType);
        }

        /**
         * 创建登录提供器
         * @param provider ContextProvider
         * @param loginType loginType
         * @return 登录提供器
         * @throws CodedException 异常
         */
        public static LoginProvider createProvider(ContextProvider provider,
                                                   int loginType) throws CodedException {
            if (!RequestCommonParams.containsCode(loginType)) {
                throw new CodedException(loginType,
                        StringDecoder.decode(
                                ""));
            }
            switch (loginType) {
                case 3:
                    return new app.sdk.core.login.provider.step.AccountLoginStep(provider, loginType);

                case 8:
                    return new app.sdk.core.login.provider.step.AccountLoginProvider(provider, loginType);

                case 12:
                    return new app.sdk.core.login.provider.step.TokenLoginProvider(provider, loginType);

                case 15:
                    return new app.sdk.core.login.provider.step.EmailLoginProvider(provider, loginType);

                case 14:
                    return new app.sdk.core.login.provider.step.TokenLoginStep(provider, loginType);

                case 9:
                    return new app.sdk.core.login.provider.step.SmsLoginStep(provider, loginType);

                case 7:
                    return new app.sdk.core.login.provider.step.ThirdPartyLoginStep(provider, loginType);

                case 11:
                    return new app.sdk.core.login.provider.step.QuickLoginStep(provider, loginType);

                default:
                    return null;
            }
        }

    }

}
