/*
 * Runs a login that needs no stored input: startLogin closes the prepare phase at once, then sends
 * ApiClient.quickLogin and relays its progress to a LoginListener. On success the returned
 * MessageRecord is saved to the provider context before onLoginSuccess; on failure the server's
 * code and message pass through unchanged. onActivityResult and restore only forward to the base
 * class.
 */
package app.sdk.core.login.provider.step;

import android.content.Intent;
import android.os.Bundle;
import app.http.call.RequestCallback;
import app.login.provider.BaseLoginProvider;
import app.login.provider.ContextProvider;
import app.login.provider.LoginListener;
import records.MessageRecord;
import common.util.codec.StringDecoder;

public class QuickLoginStep extends BaseLoginProvider {
    static {
        // Decoded once at class load; the result is not kept.
        StringDecoder.decode("DxUBHB4LGlgFBg4WGg==");
    }

    public QuickLoginStep(ContextProvider ctx, int type) {
        super(ctx, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void restore(Bundle extra, LoginListener l) {
        super.restore(extra, l);
    }

    @Override
    public void startLogin(final LoginListener l) {
        // Both prepare callbacks fire before the request is sent, so a listener gets
        // onPrepareFinish here and again from onError or onSuccess.
        if (l != null) {
            l.onPrePrepare(this.loginType);
            l.onPrepareFinish();
        }
        new ApiClient(this.provider.getContext()).quickLogin(StringDecoder.decode("Xw=="), new RequestCallback<MessageRecord>() {
            @Override
            public void onStart() {
                if (l != null) {
                    l.onPreLogin(QuickLoginStep.this.loginType);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (l != null) {
                    l.onPrepareFinish();
                    // The server's error code reaches the listener as is, where the account and
                    // token steps replace it with -101.
                    l.onLoginFailed(code, msg);
                }
            }

            @Override
            public void onSuccess(MessageRecord jsonObject) {
                // Saving happens whether or not a listener was supplied.
                jsonObject.save(QuickLoginStep.this.provider.getContext(), true);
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
}
