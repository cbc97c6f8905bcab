package app.callback.broadcast;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

import records.MessageRecord;
import app.account.store.AccountStore;
import app.callback2.JsonCallback;
import app.callback2.ListenerRegistry;

import core.event.callback.EventCallback;
import common.util.codec.StringDecoder;
import app.voice.LoginActivity;

public class BroadcastHandler {

    public Context context;

    public BroadcastHandler(Context context) {
        this.context = context;
    }

    public String collectInfo(JSONObject object) {
        try {
            JSONObject json = new JSONObject();
            MessageRecord accountInfoEntity = AccountStore.queryAccount(context);
            if (accountInfoEntity != null) {
                if (!TextUtils.isEmpty(accountInfoEntity.accountName)) {
                    json.put(StringDecoder.decode(""), accountInfoEntity.accountName);
                }
            }
            JsonCallback callback = ListenerRegistry.getListener();
            callback.onResult(json);
            return json.toString();
        } catch (Exception ignored) {
            return null;
        }
    }

    public void openLogin(JSONObject object, EventCallback listener) {
        LoginActivity.Companion.startActivity(context, null, null);
    }

    public void onSuccess(JSONObject op) {

    }

    public void onCancel(JSONObject op) {

    }

    public void onClose(JSONObject op) {

    }

    // Maps the op string to 0, 1 or 2; -1 when empty or unknown.
    public final int parseAction(String action) {
        if (TextUtils.isEmpty(action)) return -1;
        if (StringDecoder.decode("").equalsIgnoreCase(action)) {
            return 0;
        } else if (StringDecoder.decode("").equalsIgnoreCase(action)) {
            return 1;
        } else if (StringDecoder.decode("").equalsIgnoreCase(action)) {
            return 2;
        }
        return -1;
    }

    public void dispatch(JSONObject args) {
        String op = args.optString(StringDecoder.decode(""), StringDecoder.decode(""));
        int action = parseAction(op);

        JSONObject args1 = args.optJSONObject(StringDecoder.decode(""));
        Context ctx = this.context;
        if (ctx == null) {
            return;
        }
        if (action == -1) {
            return;
        }
        if (action == 0) {
            try {

                if (args1 == null) {
                    return;
                }
            } catch (Exception e) {

                return;
            }
            try {
                long from = getLong(args1, StringDecoder.decode(""));
                long docId = getLong(args1, StringDecoder.decode(""));
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), from);
                intent.putExtra(StringDecoder.decode(""), 1);
                intent.putExtra(StringDecoder.decode(""), docId);

                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
                return;
            } catch (Exception ex) {

                return;
            }
        }
        if (action == 1) {
            try {
                if (args1.optInt(StringDecoder.decode("")) == 1) {
                    Intent intent = new Intent();
                    intent.setAction(ctx.getPackageName().concat(StringDecoder.decode("")));
                    intent.setPackage(ctx.getPackageName());
                    ctx.startService(intent);
                }
                return;
            } catch (Exception ignored) {

                return;
            }
        }
        if (action == 2) {
            if (args1 == null) {
                return;
            }
            try {
                long pid = getLong(args1, StringDecoder.decode(""));
                long docId = getLong(args1, StringDecoder.decode(""));
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), pid);
                intent.putExtra(StringDecoder.decode(""), 21);
                intent.putExtra(StringDecoder.decode(""), docId);
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
                return;
            } catch (Exception ignored) {

            }
            return;
        }
    }

    public final long getLong(JSONObject json, String name) {
        long v;
        try {
            v = json.optLong(name);
        } catch (Exception ignored) {
            v = 0;
        }
        return v;
    }


}
