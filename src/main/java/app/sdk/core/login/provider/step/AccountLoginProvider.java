package app.sdk.core.login.provider.step;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.login.provider.BaseLoginProvider;
import app.login.provider.ContextProvider;
import app.login.provider.LoginListener;
import records.MessageRecord;
import app.account.store.AccountStore;
import app.http.call.RequestCallback;
import common.util.codec.StringDecoder;

/**
 * [本地账号会话登录]
 */
public class AccountLoginProvider extends BaseLoginProvider {

    static {
        StringDecoder.decode("");
    }

    public AccountLoginProvider(ContextProvider provider, int loginType) {
        super(provider, loginType);
    }

    public MessageRecord userInfo;
    public Bundle extras;

    public static MessageRecord setUserInfo(AccountLoginProvider loginProvider, MessageRecord userInfo) {
        loginProvider.userInfo = userInfo;
        return userInfo;
    }

    public static ContextProvider getProvider(AccountLoginProvider loginProvider) {
        return loginProvider.provider;
    }

    public static int getLoginType(AccountLoginProvider loginProvider) {
        return loginProvider.loginType;
    }

    public static int getLoginMode(AccountLoginProvider loginProvider) {
        return loginProvider.loginType;
    }

    public static ContextProvider getProviderContext(AccountLoginProvider loginProvider) {
        return loginProvider.provider;
    }

    public static int getSceneType(AccountLoginProvider loginProvider) {
        return loginProvider.loginType;
    }

    @Override
    public void loginWithToken(String token, LoginListener callback) {
        loginWithCache(token, false, callback);
    }

    public void loginWithCache(String token, boolean real, final LoginListener callback) {
        if (callback != null) {
            callback.onPrePrepare(loginType);
        }

        if (userInfo == null) {
            userInfo = AccountStore.queryAccount(provider.getContext());
        }

        ApiClient client = new ApiClient(provider.getContext());
        RequestCallback<MessageRecord> net = new RequestCallback<MessageRecord>() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onPreLogin(getSceneType(AccountLoginProvider.this));
                }
            }

            @Override
            public void onSuccess(MessageRecord user) {
                if (!real) {
                    user.save(getProvider(AccountLoginProvider.this).getContext(), true);
                }
                if (callback != null) {
                    callback.onPrepareFinish();
                    callback.onLoginSuccess(user);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onPrepareFinish();
                    callback.onLoginFailed(code, message);
                }
            }

            @Override
            public void onFinish() {

            }
        };

        client.requestAccountLogin(userInfo, token, real, loginType, net);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

    }

    @Override
    public void restore(Bundle bundle, LoginListener callback) {
        extras = bundle;

        super.restore(bundle, callback);
    }

    @Override
    public void startLogin(final LoginListener callback) {
        if (callback != null) {
            callback.onPrePrepare(loginType);
        }
        if (extras == null) {
            if (callback != null) {
                callback.onPrepareFinish();
            }
            return;
        }

        String token = extras.getString(StringDecoder.decode(""));
        String captcha = extras.getString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(token)) {
            loginWithCredentials(token, captcha, callback);
            return;
        }

        String account = extras.getString(StringDecoder.decode(""));
        boolean real = extras.getBoolean(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(account)) {
            loginWithAccount(account, real, callback);
        } else if (callback != null) {
            callback.onPrepareFinish();
        }
    }

    public final void loginWithCredentials(String token,
                                           String captcha, final LoginListener callback) {
        ApiClient client = new ApiClient(provider.getContext());
        RequestCallback<MessageRecord> net = new RequestCallback<MessageRecord>() {

            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onPreLogin(getLoginType(AccountLoginProvider.this));
                }
            }

            @Override
            public void onSuccess(MessageRecord user) {
                setUserInfo(AccountLoginProvider.this, user);
                if (callback != null) {
                    callback.onPrepareFinish();
                    callback.onLoginSuccess(user);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onPrepareFinish();
                    callback.onLoginFailed(code, message);
                }
            }

            @Override
            public void onFinish() {

            }
        };

        client.requestCredentialLogin(token, loginType,
                StringDecoder.decode(""), captcha, net);
    }

    public final void loginWithAccount(final String account,
                                       final boolean real, final LoginListener callback) {
        ApiClient client = new ApiClient(provider.getContext());
        RequestCallback<MessageRecord> net = new RequestCallback<MessageRecord>() {

            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onPreLogin(getLoginMode(AccountLoginProvider.this));
                }
            }

            @Override
            public void onSuccess(MessageRecord user) {
                if (!real) {
                    user.save(getProviderContext(AccountLoginProvider.this).getContext(), true);
                }
                if (callback != null) {
                    callback.onPrepareFinish();
                    callback.onLoginSuccess(user);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onPrepareFinish();
                    callback.onLoginFailed(code, message);
                }
            }

            @Override
            public void onFinish() {

            }
        };

        client.requestLogin(account, real, loginType,
                StringDecoder.decode(""), net);
    }

}
