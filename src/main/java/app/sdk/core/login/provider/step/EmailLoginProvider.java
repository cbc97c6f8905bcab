package app.sdk.core.login.provider.step;

import android.os.Bundle;

import app.http.call.RequestCallback;
import app.login.provider.BaseLoginProvider;
import app.login.provider.ContextProvider;
import app.login.provider.LoginListener;
import common.util.codec.StringDecoder;
import records.MessageRecord;

/**
 * Login step (type 15) that signs in with an e-mail address and the code sent to it, both from the
 * restore bundle; the account is kept before the listener hears of success.
 */
public class EmailLoginProvider extends BaseLoginProvider {
    public Bundle extras;

    public EmailLoginProvider(ContextProvider provider, int loginType) {
        super(provider, loginType);
    }

    @Override
    public void restore(Bundle bundle, LoginListener callback) {
        extras = bundle;
        super.restore(bundle, callback);
    }

    @Override
    public void startLogin(final LoginListener l) {
        if (l != null) {
            l.onPrePrepare(loginType);
        }
        if (extras == null) {
            if (l != null) {
                l.onPrepareFinish();
            }
            return;
        }
        String email = extras.getString(StringDecoder.decode(""));
        String code = extras.getString(StringDecoder.decode(""));
        new ApiClient(provider.getContext()).emailLogin(email, code, new RequestCallback<MessageRecord>() {
            @Override
            public void onStart() {
                if (l != null) {
                    l.onPreLogin(loginType);
                }
            }

            @Override
            public void onSuccess(MessageRecord user) {
                user.save(provider.getContext(), true);
                if (l != null) {
                    l.onPrepareFinish();
                    l.onLoginSuccess(user);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (l != null) {
                    l.onPrepareFinish();
                    l.onLoginFailed(code, message);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
