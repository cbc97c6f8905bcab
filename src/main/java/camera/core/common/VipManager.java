/*
 * Singleton that answers membership and account questions from stores read through SpHelper and
 * from the account held by AccountStore. It also drives logout, re-login and session reset. isVip
 * checks a timed privilege, then a static override flag, then a stored status and end time;
 * clearSession zeroes the last two. Login paths report success to the ListenerHolder listener and
 * forward progress to a LoadCallback. Account lookups catch Exception and AssertionError and
 * answer null or false.
 */
package camera.core.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.http.call.RequestCallback;
import app.login.provider.LoginListener;
import records.MessageRecord;
import app.account.store.AccountStore;
import app.net.cookie.AuthResultUtil;
import app.net.cookie.CookieCodec;
import app.sdk.core.SdkFacade;


import client.main.common.storage.SpHelper;

import java.nio.charset.StandardCharsets;

public final class VipManager {

    public static final VipManager INSTANCE = new VipManager();

    /**
     * Because the field is static, setForceVip on any instance affects every isVip call in the
     * process.
     */
    public static boolean forceVip = false;

    public final void setForceVip(boolean isForceVip) {
        forceVip = isForceVip;
    }

    public final boolean isVip() {
        // A missing start time reads as 0, so the elapsed time equals the current epoch
        // milliseconds, far past the window. A start one day ago gives 86400000, under 259200000,
        // so the result is true.
        long privilegeStartTime = SpHelper.getLong("privilege_sp", SdkFacade.getContext(), "key_privilege_start_time", 0L);
        // Privilege lasts three days from its start time.
        if (System.currentTimeMillis() - privilegeStartTime < 259200000L) {
            return true;
        }
        if (forceVip) {
            return true;
        }
        // Both must hold: status 1 and an end time still ahead. Status 1 with an end time already
        // passed returns false.
        long expireTime = SpHelper.getLong("vip_status_sp", SdkFacade.getContext(), "key_vip_end_time", 0L);
        return System.currentTimeMillis() < expireTime && SpHelper.getInt("vip_status_sp", SdkFacade.getContext(), "key_vip_status", 0) == 1;
    }

    public final boolean isLoggedIn() {
        boolean logined = false;
        try {
            MessageRecord account = AccountStore.queryAccount(SdkFacade.getContext());
            // An account that reports isFinished counts as logged out.
            if (account != null && !account.isFinished()) {
                logined = true;
            }
        } catch (Exception ignored) {
        } catch (AssertionError ignored) {}
        return logined;
    }

    public final boolean hasAccount() {
        boolean hasAccounts = true;
        try {
            if (SdkFacade.getContext() == null) {
                return false;
            }
            // Any Exception or AssertionError from the lookup is read as no account.
            hasAccounts = AccountStore.queryAccount(SdkFacade.getContext()) != null;
        } catch (Exception ignored) {
            hasAccounts = false;
        } catch (AssertionError ignored2) {
            hasAccounts = false;
        }
        return hasAccounts;
    }

    public final void login(@Nullable Context context, @Nullable final LoadCallback callback) {
        if (context == null) {
            return;
        }
        // The logout result text, or the error message, reaches callback.onSuccess only after
        // loginIfNeeded has been called and clearSession has run. onStart and onFinish are
        // forwarded as they arrive, and a null callback is allowed.
        AccountStore.logout(context.getApplicationContext(), new RequestCallback<String>() {

            @Override
            public void onError(int code, @NonNull String msg) {
                // The account is signed out and signed in afresh. Errors are routed into onSuccess, so an error message is passed to the
                // callback's onSuccess as its result.
                this.onSuccess(msg);
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }

            }

            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }

            }

            @Override
            public void onSuccess(@NonNull String result) {
                AccountStore.loginIfNeeded(context.getApplicationContext(), new LoginListener() {
                    @Override
                    public void onLoginSuccess(MessageRecord account) {
                        // getListener is not null-checked here, so a listener must be registered
                        // in ListenerHolder before a login succeeds. The other LoginListener hooks
                        // do nothing, so a failed login reaches no callback.
                        ListenerHolder.getListener().onResult(1);

                    }

                    @Override
                    public void onLoginFailed(int code, String msg) {

                    }

                    @Override
                    public void onPreLogin(int code) {

                    }

                    @Override
                    public void onPrePrepare(int code) {

                    }

                    @Override
                    public void onPrepareFinish() {

                    }
                });
                // Runs as soon as loginIfNeeded returns and zeroes the stored VIP state. isVip
                // then depends only on the privilege window or forceVip.
                VipManager.INSTANCE.clearSession(context);
                if (callback != null) {
                    callback.onSuccess(result);
                }

            }

        });
    }

    public final void prepareLogin(@NonNull final Context context) {
        // Same login step and listener as in login, without the logout or the session reset.
        AccountStore.loginIfNeeded(context, new LoginListener() {
            @Override
            public void onLoginSuccess(MessageRecord account) {
                ListenerHolder.getListener().onResult(1);

            }

            @Override
            public void onLoginFailed(int code, String msg) {

            }

            @Override
            public void onPreLogin(int code) {

            }

            @Override
            public void onPrePrepare(int code) {

            }

            @Override
            public void onPrepareFinish() {

            }
        });
    }

    @Nullable
    public final String getUserName() {
        if (SdkFacade.getContext() == null) {
            return null;
        } else {
            String userName = null;
            try {
                MessageRecord account = AccountStore.queryAccount(SdkFacade.getContext());
                // With no account, a login is started with no listener, and this call returns
                // null.
                if (account == null) {
                    AccountStore.loginIfNeeded(SdkFacade.getContext(), null);
                } else {
                    userName = account.accountName;
                }
            } catch (Exception ignored) {}
            return userName;
        }
    }

    public final void validateFileName(@NonNull String fileName) {
    }

    @Nullable
    public final String trackEvent(@NonNull Context context, @NonNull String eventData) {
        return null;
    }

    @Nullable
    public final String signParams(@NonNull Context context, @NonNull String requestParams) {
        String cookieValue = null;
        try {
            MessageRecord account = AccountStore.queryAccount(context);
            if (account != null) {
                String psu = AuthResultUtil.getAuthCode(account);
                String key = AuthResultUtil.getTokenFromResult(account);
                String supaValue = AuthResultUtil.getOpenId(account);
                long install;
                // install is 0 only when the open id is non-empty; otherwise signing stops and
                // null is returned.
                if (supaValue != null && supaValue.length() != 0) {
                    install = 0L;
                } else {
                    install = 1L;
                }
                if (install != 0L) {
                    return null;
                }
                // The params are encoded as UTF-8 bytes and combined with the token, auth code and
                // open id into a cookie value. No account, or any exception, yields null.
                byte[] bytes = requestParams.getBytes(StandardCharsets.UTF_8);
                cookieValue = CookieCodec.buildCookieValue(context, key, psu, supaValue, bytes);
            }
        } catch (Exception ignored) {
        }
        return cookieValue;
    }

    public final synchronized void clearSession(@NonNull Context context) {
        // Removes one key from the u_i_f_n store and sets status and end time to 0, so isVip's
        // stored check fails until both are written again. This method is synchronized with
        // getUserInfo on the singleton.
        SpHelper.remove("u_i_f_n",SdkFacade.getContext(), "u_i_s_k");
        SpHelper.putInt("vip_status_sp", SdkFacade.getContext(), "key_vip_status", 0);
        SpHelper.putLong("vip_status_sp", SdkFacade.getContext(), "key_vip_end_time", 0L);
    }

    @Nullable
    public final synchronized UserInfo getUserInfo() {
        // Returns null unless isLoggedIn holds and the account has a non-null name; errors during
        // the lookup also give null.
        if (!isLoggedIn()) {
            return null;
        }
        UserInfo userInfo;
        try {
            MessageRecord account = AccountStore.queryAccount(SdkFacade.getContext());
            if (account == null) {
                return null;
            }
            String userName = account.accountName;
            if (userName != null) {
                String userInfoKey = account.userId;
                if (userInfoKey == null) {
                    userInfoKey = "";
                }
                String userAvatarUrl = account.content;
                if (userAvatarUrl == null) {
                    userAvatarUrl = "";
                }
                // The account's id, name and content go into the (userSupa, userName, avatarUrl)
                // slots. Null id and content become empty strings, never null.
                userInfo = new UserInfo(userInfoKey, userName, userAvatarUrl);
            } else {
                userInfo = null;
            }
        } catch (AssertionError e) {
            return null;
        } catch (Exception e) {
            return null;
        }
        return userInfo;
    }
}
