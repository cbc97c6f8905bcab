package records;

import android.content.Context;
import android.content.SharedPreferences;

import app.http.call.RequestCallback;
import app.sdk.core.login.provider.step.ApiClient;

/**
 * The account's own records beside the account row: its flags (kept in the app's preferences) and the
 * sending of a code that binds a sign-in to the account (the account server answers with a ResultItem).
 */
public class RecordStore {
    public static final String PREFS = "account_records";
    public final Context context;

    public RecordStore(Context context) {
        this.context = context;
    }

    public void send(final int type, String account, String code, String token, String scope, String extra,
                     String remark, RequestCallback<ResultItem> callback) {
        new ApiClient(context).post("account/bind",
                ApiClient.fields("type", type, "account", account, "code", code, "token", token,
                        "scope", scope, "extra", extra, "remark", remark),
                answer -> new ResultItem(type, answer.optString("msg")), callback);
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Clears the account's flags; its other records stay. */
    public static void resetFlags(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("flag_")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public static void deleteAll(Context context) {
        prefs(context).edit().clear().apply();
    }
}
