/*
 * Logs in from a credential carried in a restore bundle by sending it with ApiClient.tokenLogin
 * and reporting progress to a LoginListener in the order onPrePrepare, onPreLogin,
 * onPrepareFinish, outcome. A successful MessageRecord is saved to the provider context before
 * onLoginSuccess. startLogin is empty, so restore is the only path that makes a request.
 */
package app.sdk.core.login.provider.step;

import android.os.Bundle;
import app.http.call.RequestCallback;
import app.login.provider.BaseLoginProvider;
import app.login.provider.ContextProvider;
import app.login.provider.LoginListener;
import records.MessageRecord;
import common.util.codec.StringDecoder;

public class TokenLoginStep extends BaseLoginProvider {
    static {
        // Decoded once at class load; the result is not kept.
        StringDecoder.decode("DxUBHB4LGlgFHAQCAhM=");
    }

    public TokenLoginStep(ContextProvider ctx, int type) {
        super(ctx, type);
    }

    @Override
    public void restore(Bundle extra, final LoginListener l) {
        if (l != null) {
            l.onPrePrepare(this.loginType);
        }
        // A null bundle closes the prepare phase without any request.
        if (extra == null) {
            if (l != null) {
                l.onPrepareFinish();
            }
            return;
        }
        String credential = extra.getString(StringDecoder.decode("DRkGFg=="));
        new ApiClient(this.provider.getContext()).tokenLogin(credential, StringDecoder.decode("Xw=="), new RequestCallback<MessageRecord>() {
            @Override
            public void onStart() {
                if (l != null) {
                    l.onPreLogin(TokenLoginStep.this.loginType);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (l != null) {
                    l.onPrepareFinish();
                    // The server's error code is dropped; the listener always gets -101 together
                    // with the message.
                    l.onLoginFailed(-101, msg);
                }
            }

            @Override
            public void onSuccess(MessageRecord jsonObject) {
                // Saving is not tied to the listener; it happens even when l is null.
                jsonObject.save(TokenLoginStep.this.provider.getContext(), true);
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
