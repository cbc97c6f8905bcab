package records;

import android.content.ContentValues;
import android.content.Context;

import org.n.account.core.data.DbProvider;

/**
 * The signed-in account as the account store keeps it (one row of its table).
 */
public class MessageRecord {
    public long id;
    public String accountName;
    public String token;
    public int status;
    public String userId;
    public String content;
    public String title;
    public String category;
    public int syncState;
    public int priority;
    public String appId;
    public String packageName;
    public String extraData;
    public long createdAt;
    public String pushId;
    public String remark;

    /** Keeps this account in the account store; as the current account it replaces the one kept before. */
    public void save(Context context, boolean current) {
        if (current) {
            context.getContentResolver().delete(DbProvider.getBaseUri(context), null, null);
        }
        context.getContentResolver().insert(DbProvider.getBaseUri(context), toValues());
        DbProvider.initialized = null;
    }

    /** An account that the quick login (type 11) made on its own, without the user signing in. */
    public boolean isFinished() {
        return status == 11;
    }

    /** Writes this record's remark over the kept account's. */
    public void updateRemark(Context context) {
        ContentValues values = new ContentValues();
        values.put("remark", remark);
        context.getContentResolver().update(DbProvider.getBaseUri(context), values, null, null);
    }

    public ContentValues toValues() {
        ContentValues v = new ContentValues();
        v.put("accountName", accountName);
        v.put("token", token);
        v.put("status", status);
        v.put("userId", userId);
        v.put("content", content);
        v.put("title", title);
        v.put("category", category);
        v.put("syncState", syncState);
        v.put("priority", priority);
        v.put("appId", appId);
        v.put("packageName", packageName);
        v.put("extraData", extraData);
        v.put("createdAt", createdAt);
        v.put("pushId", pushId);
        v.put("remark", remark);
        return v;
    }
}
