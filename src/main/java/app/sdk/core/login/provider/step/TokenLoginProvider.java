package app.sdk.core.login.provider.step;

import android.os.Bundle;

import app.login.provider.BaseLoginProvider;
import app.login.provider.ContextProvider;
import app.login.provider.LoginListener;
import records.MessageRecord;
import app.http.call.RequestCallback;
import common.util.codec.StringDecoder;

/**
 * [Token会话登录]
 */
public class TokenLoginProvider extends BaseLoginProvider {

    static {
        StringDecoder.decode("");
    }

    public TokenLoginProvider(ContextProvider provider, int loginType) {
        super(provider, loginType);
    }

    public static ContextProvider getProvider(TokenLoginProvider loginProvider) {
        return loginProvider.provider;
    }

    public static int getLoginType(TokenLoginProvider loginProvider) {
        return loginProvider.loginType;
    }

    @Override
    public void startLogin(final LoginListener callback) {

    }

    @Override
    public void restore(Bundle bundle, final LoginListener callback) {
        if (callback != null) {
            callback.onPrePrepare(loginType);
        }
        if (bundle == null) {
            if (callback != null) {
                callback.onPrepareFinish();
            }
            return;
        }

        String token = bundle.getString(StringDecoder.decode(""));

        ApiClient client = new ApiClient(provider.getContext());
        RequestCallback<MessageRecord> net = new RequestCallback<MessageRecord>() {

            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onPreLogin(getLoginType(TokenLoginProvider.this));
                }
            }

            @Override
            public void onSuccess(MessageRecord user) {
                user.save(getProvider(TokenLoginProvider.this).getContext(), true);
                if (callback != null) {
                    callback.onPrepareFinish();
                    callback.onLoginSuccess(user);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onPrepareFinish();
                    callback.onLoginFailed(-101, message);
                }
            }

            @Override
            public void onFinish() {

            }
        };

        client.requestTokenLogin(token, 12, net);
    }

}
