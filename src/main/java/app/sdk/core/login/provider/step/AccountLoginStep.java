/*
 * Logs in from a credential handed over in a restore bundle: restore reads one string entry, sends
 * it through ApiClient.accountLogin and relays the request's progress to a LoginListener. The
 * listener sees onPrePrepare first, onPreLogin when the request starts, then onPrepareFinish
 * followed by the outcome. A successful MessageRecord is saved to the provider context before the
 * listener hears of it. startLogin is empty, so restore is the only path that makes a request.
 */
package app.sdk.core.login.provider.step;

import android.os.Bundle;
import app.http.call.RequestCallback;
import app.login.provider.BaseLoginProvider;
import app.login.provider.ContextProvider;
import app.login.provider.LoginListener;
import records.MessageRecord;
import common.util.codec.StringDecoder;

public class AccountLoginStep extends BaseLoginProvider {
    static {
        // Decoded once at class load; the result is not kept.
        StringDecoder.decode("DxUBHB4LGlgEEggADBkNGA==");
    }

    public AccountLoginStep(ContextProvider ctx, int type) {
        super(ctx, type);
    }

    @Override
    public void restore(Bundle extra, final LoginListener l) {
        if (l != null) {
            l.onPrePrepare(this.loginType);
        }
        // A null bundle leaves nothing to send, so the listener gets onPrePrepare then
        // onPrepareFinish and no request is made.
        if (extra == null) {
            if (l != null) {
                l.onPrepareFinish();
            }
            return;
        }
        // Bundle.getString gives null when the key is absent, and that null is passed to
        // accountLogin as is.
        String credential = extra.getString(StringDecoder.decode("DRkGFg=="));
        new ApiClient(this.provider.getContext()).accountLogin(credential, StringDecoder.decode("Xw=="), new RequestCallback<MessageRecord>() {
            @Override
            public void onStart() {
                if (l != null) {
                    l.onPreLogin(AccountLoginStep.this.loginType);
                }
            }

            // Both callbacks end the prepare phase with onPrepareFinish, and every failure
            // reaches the listener as -101 with only the server message kept.
            @Override
            public void onError(int code, String msg) {
                if (l != null) {
                    l.onPrepareFinish();
                    l.onLoginFailed(-101, msg);
                }
            }

            @Override
            public void onSuccess(MessageRecord jsonObject) {
                // The record is saved even when no listener was given, since only the listener
                // calls are null-guarded.
                jsonObject.save(AccountLoginStep.this.provider.getContext(), true);
                if (l != null) {
                    l.onPrepareFinish();
                    l.onLoginSuccess(jsonObject);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void startLogin(LoginListener l) {
    }
}
