/*
 * Logs in through an external account in two stages: restore keeps the bundle in extras and defers
 * to the base class, and a later startLogin reads two string entries from it and calls
 * ApiClient.thirdPartyLogin with the login type. The returned MessageRecord is cached in account
 * and reused by loginInternal, which logs in again with that record and a key from the caller.
 * Each request reports to a LoginListener as onPrePrepare, onPreLogin, onPrepareFinish, then
 * success or failure. Whether the record is saved depends on DeviceInfo for the first login and on
 * skipSave for the second.
 */
package app.sdk.core.login.provider.step;

import android.content.Intent;
import android.os.Bundle;
import app.http.call.RequestCallback;
import app.account.sdk.config.DeviceInfo;
import app.login.provider.BaseLoginProvider;
import app.login.provider.ContextProvider;
import app.login.provider.LoginListener;
import records.MessageRecord;
import app.account.store.AccountStore;
import common.util.codec.StringDecoder;

public class ThirdPartyLoginStep extends BaseLoginProvider {
    /**
     * Set by a successful startLogin, or filled from AccountStore by loginInternal when still
     * null.
     */
    public MessageRecord account;
    /**
     * Only restore sets this and startLogin reads it, so restore has to run first.
     */
    public Bundle extras;

    static {
        // Decoded once at class load; the result is not kept.
        StringDecoder.decode("DxUBHB4LGlgHHgoMAg==");
    }

    public ThirdPartyLoginStep(ContextProvider ctx, int type) {
        super(ctx, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void restore(Bundle extra, LoginListener l) {
        this.extras = extra;
        super.restore(extra, l);
    }

    @Override
    public void startLogin(final LoginListener l) {
        if (l != null) {
            l.onPrePrepare(this.loginType);
        }
        // With no restored bundle the call just closes the prepare phase and sends nothing.
        if (this.extras == null) {
            if (l != null) {
                l.onPrepareFinish();
            }
            return;
        }
        String externalId = this.extras.getString(StringDecoder.decode("GwUHATQLDxsH"));
        String credential = this.extras.getString(StringDecoder.decode("HhcRABwKHBI="));
        new ApiClient(this.provider.getContext()).thirdPartyLogin(externalId, this.loginType, StringDecoder.decode("Xw=="), credential, new RequestCallback<MessageRecord>() {
            @Override
            public void onStart() {
                if (l != null) {
                    l.onPreLogin(ThirdPartyLoginStep.this.loginType);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (l != null) {
                    // For login type 7 with code 40004 the failure is reported without
                    // onPrepareFinish; every other error closes the prepare phase first.
                    if (ThirdPartyLoginStep.this.loginType == 7 && code == 40004) {
                        l.onLoginFailed(code, msg);
                        return;
                    }
                    l.onPrepareFinish();
                    l.onLoginFailed(code, msg);
                }
            }

            @Override
            public void onSuccess(MessageRecord jsonObject) {
                ThirdPartyLoginStep.this.account = jsonObject;
                // The cached account is kept even when DeviceInfo is disabled and the record is
                // not saved.
                if (DeviceInfo.getInstance().isEnabled()) {
                    jsonObject.save(ThirdPartyLoginStep.this.provider.getContext(), true);
                }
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
    public void loginWithToken(String token, LoginListener l) {
        // skipSave is false here, so a successful token login always saves the returned record.
        loginInternal(token, false, l);
    }

    /**
     * apiKey and skipSave are both passed to loginWithAccount; skipSave also decides whether
     * onSuccess saves the record locally.
     */
    public void loginInternal(String apiKey, final boolean skipSave, final LoginListener l) {
        if (l != null) {
            l.onPrePrepare(this.loginType);
        }
        // Falls back to the account in AccountStore when none is cached; the queried record is
        // then cached for later calls.
        if (this.account == null) {
            this.account = AccountStore.queryAccount(this.provider.getContext());
        }
        new ApiClient(this.provider.getContext()).loginWithAccount(this.account, apiKey, skipSave, this.loginType, new RequestCallback<MessageRecord>() {
            @Override
            public void onStart() {
                if (l != null) {
                    l.onPreLogin(ThirdPartyLoginStep.this.loginType);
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
                if (!skipSave) {
                    jsonObject.save(ThirdPartyLoginStep.this.provider.getContext(), true);
                }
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
