/*
 * Logs in from a credential carried in a restore bundle: restore reads one string entry and sends
 * it to ApiClient.smsLogin, relaying the request's progress to a LoginListener. The listener sees
 * onPrePrepare, onPreLogin at request start, then onPrepareFinish and the outcome; errors keep
 * their code and message. A successful MessageRecord is saved to the provider context before
 * onLoginSuccess. startLogin is empty, so all work starts from restore.
 */
package app.sdk.core.login.provider.step;

import android.os.Bundle;
import app.http.call.RequestCallback;
import app.login.provider.BaseLoginProvider;
import app.login.provider.ContextProvider;
import app.login.provider.LoginListener;
import records.MessageRecord;
import common.util.codec.StringDecoder;

public class SmsLoginStep extends BaseLoginProvider {
    static {
        // Decoded once at class load; the result is not kept.
        StringDecoder.decode("DxUBHB4LGlgVFggNDwI=");
    }

    public SmsLoginStep(ContextProvider ctx, int type) {
        super(ctx, type);
    }

    @Override
    public void restore(Bundle extra, final LoginListener l) {
        if (l != null) {
            l.onPrePrepare(loginType);
        }
        // Without a bundle there is nothing to send; the prepare phase is closed and no request is
        // made.
        if (extra == null) {
            if (l != null) {
                l.onPrepareFinish();
            }
            return;
        }
        String credential = extra.getString(StringDecoder.decode("DRkGFg=="));
        ApiClient apiClient = new ApiClient(this.provider.getContext());
        // The fixed value 9 goes to smsLogin with every request.
        apiClient.smsLogin(credential, 9, new RequestCallback<MessageRecord>() {
            @Override
            public void onStart() {
                if (l != null) {
                    l.onPreLogin(SmsLoginStep.this.loginType);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (l != null) {
                    l.onPrepareFinish();
                    l.onLoginFailed(code, msg);
                }
            }

            @Override
            public void onSuccess(MessageRecord jsonObject) {
                // The record is saved even when the listener is null.
                jsonObject.save(SmsLoginStep.this.provider.getContext(), true);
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
