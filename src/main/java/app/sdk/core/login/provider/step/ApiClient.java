package app.sdk.core.login.provider.step;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import app.account.sdk.config.DeviceInfo;
import app.account.store.AccountStore;
import app.cynodex.base.net.ApiRequestExecutor;
import app.http.ApiException;
import app.http.call.RequestCallback;
import kotlin.jvm.functions.Function1;
import records.MessageRecord;

/**
 * The account server's client: each call posts its fields as JSON to a path under the account SDK's host
 * (DeviceInfo.host) on a worker thread, and tells the callback on the main thread. A login answer's "data"
 * becomes the account (AccountStore.parseAccount); a failure reaches onError with its code.
 */
public class ApiClient {
    public static final Handler main = new Handler(Looper.getMainLooper());
    public final Context context;

    public ApiClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public interface Parser<T> {
        T parse(JSONObject answer) throws Exception;
    }

    public <T> void post(final String path, final JSONObject fields, final Parser<T> parser, final RequestCallback<T> callback) {
        main.post(callback::onStart);
        new Thread(() -> {
            try {
                JSONObject answer = ApiRequestExecutor.post(DeviceInfo.getInstance().getHost() + path,
                        (Function1<JSONObject, Object>) body -> {
                            try {
                                java.util.Iterator<String> keys = fields.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    body.put(key, fields.get(key));
                                }
                            } catch (Exception ignored) {
                            }
                            return null;
                        }, value -> value);
                T result = parser.parse(answer);
                if (result == null) {
                    throw new ApiException(-4115, "unreadable answer");
                }
                main.post(() -> {
                    callback.onSuccess(result);
                    callback.onFinish();
                });
            } catch (ApiException e) {
                fail(callback, e.getCode(), e.getMessage());
            } catch (Exception e) {
                fail(callback, -4113, e.getMessage());
            }
        }).start();
    }

    public static <T> void fail(final RequestCallback<T> callback, final int code, final String message) {
        main.post(() -> {
            callback.onError(code, message);
            callback.onFinish();
        });
    }

    public void login(String path, final int type, JSONObject fields, RequestCallback<MessageRecord> callback) {
        try {
            fields.put("type", type);
        } catch (Exception ignored) {
        }
        post(path, fields, answer -> AccountStore.parseAccount(context, answer, null, type), callback);
    }

    public static JSONObject fields(Object... pairs) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                o.put((String) pairs[i], pairs[i + 1] == null ? JSONObject.NULL : pairs[i + 1]);
            }
        } catch (Exception ignored) {
        }
        return o;
    }

    public static String token(MessageRecord record) {
        return record == null ? null : record.token;
    }

    public void logout(MessageRecord record, RequestCallback<String> callback) {
        post("account/logout", fields("token", token(record)), answer -> answer.optString("msg"), callback);
    }

    public void fetchAccountInfo(RequestCallback<MessageRecord> callback) {
        MessageRecord kept = AccountStore.queryAccount(context);
        int type = kept == null ? 0 : kept.status;
        login("account/info", type, fields("token", token(kept)), callback);
    }

    public void requestAccountLogin(MessageRecord account, String token, boolean real, int loginType, RequestCallback<MessageRecord> callback) {
        login("account/login/session", loginType, fields("token", token(account), "apiToken", token, "real", real), callback);
    }

    public void requestCredentialLogin(String token, int loginType, String scope, String captcha, RequestCallback<MessageRecord> callback) {
        login("account/login/credential", loginType, fields("credential", token, "scope", scope, "captcha", captcha), callback);
    }

    public void requestLogin(String account, boolean real, int loginType, String scope, RequestCallback<MessageRecord> callback) {
        login("account/login/account", loginType, fields("account", account, "real", real, "scope", scope), callback);
    }

    public void requestTokenLogin(String token, int loginType, RequestCallback<MessageRecord> callback) {
        login("account/login/token", loginType, fields("token", token), callback);
    }

    public void smsLogin(String credential, int loginType, RequestCallback<MessageRecord> callback) {
        login("account/login/sms", loginType, fields("credential", credential), callback);
    }

    public void quickLogin(String scope, RequestCallback<MessageRecord> callback) {
        login("account/login/guest", 11, fields("scope", scope, "package", context.getPackageName()), callback);
    }

    public void accountLogin(String credential, String scope, RequestCallback<MessageRecord> callback) {
        login("account/login/credential", 3, fields("credential", credential, "scope", scope), callback);
    }

    public void tokenLogin(String credential, String scope, RequestCallback<MessageRecord> callback) {
        login("account/login/token", 14, fields("token", credential, "scope", scope), callback);
    }

    public void thirdPartyLogin(String externalId, int loginType, String scope, String credential, RequestCallback<MessageRecord> callback) {
        login("account/login/third", loginType, fields("externalId", externalId, "scope", scope, "credential", credential), callback);
    }

    public void loginWithAccount(MessageRecord account, String apiKey, boolean skipSave, int loginType, RequestCallback<MessageRecord> callback) {
        login("account/login/session", loginType, fields("token", token(account), "apiToken", apiKey, "real", skipSave), callback);
    }

    public void emailLogin(String email, String code, RequestCallback<MessageRecord> callback) {
        login("account/login/email", 15, fields("email", email, "code", code), callback);
    }
}
