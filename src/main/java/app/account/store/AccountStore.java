package app.account.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;
import org.n.account.core.data.DbProvider;

import errors.CodedException;
import app.login.provider.LoginListener;
import app.login.provider.LoginProvider;
import app.sdk.core.login.provider.step.ApiClient;
import records.MessageRecord;
import records.RecordStore;
import app.account.provider.PackageBroadcaster;
import app.account.provider.ProviderValueStore;
import app.lib.account.core.session.SessionHolder;
import app.net.cookie.RequestCommonParams;
import app.http.call.RequestCallback;

import common.util.codec.StringDecoder;

public class AccountStore {
    static {
        StringDecoder.decode("");
    }

    public static void logout(Context context, final RequestCallback<String> callback) {
        MessageRecord record = queryAccount(context);
        resetState(context);
        new ApiClient(context).logout(record, new RequestCallback<String>() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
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
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    // the result is cached in DbProvider.initialized until it is reset
    public static boolean isInitialized(Context context) {
        if (DbProvider.initialized == null) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(DbProvider.getBaseUri(context), null,
                        StringDecoder.decode(""), null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    DbProvider.initialized = Boolean.TRUE;
                } else {
                    DbProvider.initialized = Boolean.FALSE;
                }
            } catch (Exception e) {
                DbProvider.initialized = null;
            } finally {
                RequestCommonParams.closeQuietly(cursor);
            }
        }
        return DbProvider.initialized == null ? false : DbProvider.initialized.booleanValue();
    }

    public static MessageRecord queryAccount(Context context) {
        Uri uri = DbProvider.getBaseUri(context);
        String cAccount2 = StringDecoder.decode("");
        Cursor cursor = context.getContentResolver().query(uri, null, cAccount2, null, null);
        MessageRecord record = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    record = readAccount(cursor);
                }
            } catch (Exception e) {
            } finally {
                RequestCommonParams.closeQuietly(cursor);
            }
        }
        return record;
    }


    public static String getAuthority(Context context) {
        return context.getPackageName() + StringDecoder.decode("");
    }

    public static Uri getContentUri(Context context) {
        String authority = getAuthority(context);
        return Uri.parse(StringDecoder.decode("") + authority);
    }

    public static void loginIfNeeded(Context context, LoginListener listener) {
        if (!RequestCommonParams.containsCode(11)) {
            return;
        }
        MessageRecord credential = queryAccount(context);
        if (credential == null) {
            try {
                LoginProvider.LoginProviderFactory.create(context, 11).login(listener);
            } catch (CodedException e) {
                e.printStackTrace();
            }
        }
    }

    public static MessageRecord parseAccount(Context context, JSONObject jsonResponse, Map<String, String> extraPayload, int resultCode) {
        try {
            MessageRecord record = new MessageRecord();
            JSONObject data = jsonResponse.getJSONObject(StringDecoder.decode(""));
            String accountName = data.getString(StringDecoder.decode(""));
            String token = data.optString(StringDecoder.decode(""));
            String category = null;
            if (resultCode == 3 || resultCode == 14) {
                category = data.optString(StringDecoder.decode(""));
            }
            String userId = data.optString(StringDecoder.decode(""));
            // these values are read but not stored
            data.optInt(StringDecoder.decode(""));
            if (resultCode == 14) {
                TextUtils.isEmpty(data.optString(StringDecoder.decode("")));
            } else {
                data.optString(StringDecoder.decode(""));
            }
            String content = data.has(StringDecoder.decode("")) ? data.getString(StringDecoder.decode("")) : null;
            String title = data.has(StringDecoder.decode("")) ? data.getString(StringDecoder.decode("")) : null;
            if (data.has(StringDecoder.decode(""))) {
                // parsed only so that a malformed value makes the whole result null
                Integer.parseInt(data.getString(StringDecoder.decode("")));
            }
            record.accountName = accountName;
            record.token = token;
            record.userId = userId;
            record.content = content;
            record.title = title;
            if (extraPayload != null) {
                record.appId = extraPayload.get(StringDecoder.decode(""));
                if (extraPayload.get(StringDecoder.decode("")) != null) {
                    record.createdAt = Long.parseLong(extraPayload.get(StringDecoder.decode("")));
                }
                String uniqueId = extraPayload.get(StringDecoder.decode(""));
                record.remark = uniqueId;
            }
            record.status = resultCode;
            record.syncState = 4;
            record.priority = 1;
            record.category = category;
            boolean refreshNeeded = data.optInt(StringDecoder.decode(""), 0) == 1;
            SessionHolder.getInstance().setRefreshNeeded(refreshNeeded);
            return record;
        } catch (Exception e) {
            return null;
        }
    }

    public static void loadAccount(final Context context, final RequestCallback<MessageRecord> callback) {
        final MessageRecord credential = queryAccount(context);
        if (credential == null || credential.remark != null) {
            return;
        }
        ApiClient api = new ApiClient(context);
        api.fetchAccountInfo(new RequestCallback<MessageRecord>() {
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onSuccess(MessageRecord subsetCredential) {
                subsetCredential.updateRemark(context);
                if (callback != null) {
                    callback.onSuccess(subsetCredential);
                }
            }

            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }
        });
    }

    public static MessageRecord readAccount(Cursor cursor) {
        MessageRecord credential = new MessageRecord();
        credential.accountName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        credential.token = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        credential.status = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
        credential.userId = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        credential.content = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        credential.title = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        credential.category = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        credential.syncState = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
        credential.priority = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
        credential.appId = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        credential.id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
        credential.packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        credential.extraData = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        credential.createdAt = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
        credential.pushId = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        String remark = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        credential.remark = remark;
        return credential;
    }

    public static void resetState(Context context) {
        ContentValues syncValues;
        try {
            DbProvider.initialized = null;
            RecordStore.resetFlags(context);
            SessionHolder.getInstance().clear();
            ProviderValueStore.putValue(context, "");
            syncValues = new ContentValues();
        } catch (Exception e) {
            String broadcastToken = StringDecoder.decode("");
            PackageBroadcaster.sendPackageBroadcast(context, broadcastToken);
            return;
        }
        String columnSynced = StringDecoder.decode("");
        try {
            syncValues.put(columnSynced, 0);
            String selection = StringDecoder.decode("");
            context.getApplicationContext().getContentResolver().update(DbProvider.getBaseUri(context), syncValues, selection, null);
        } catch (Exception e) {
        }
        String broadcastToken = StringDecoder.decode("");
        PackageBroadcaster.sendPackageBroadcast(context, broadcastToken);
    }



    public static void clearAccount(Context context) {
        if (context == null) return;
        try {
            DbProvider.initialized = null;
            SessionHolder.getInstance().clear();
            ProviderValueStore.putValue(context, "");
            RecordStore.deleteAll(context);
            context.getApplicationContext().getContentResolver().delete(DbProvider.getBaseUri(context), null, null);
            String broadcastToken = StringDecoder.decode("");
            PackageBroadcaster.sendPackageBroadcast(context, broadcastToken);

            if (context.getDatabasePath(StringDecoder.decode("")).exists()) {
                Uri contentUri = getContentUri(context);
                context.getContentResolver().delete(Uri.withAppendedPath(contentUri, StringDecoder.decode("")), null, null);
                context.getContentResolver().delete(Uri.withAppendedPath(contentUri, StringDecoder.decode("")), null, null);
                context.getContentResolver().delete(Uri.withAppendedPath(contentUri, StringDecoder.decode("")), null, null);
                context.getContentResolver().delete(Uri.withAppendedPath(contentUri, StringDecoder.decode("")), null, null);
                context.getContentResolver().delete(Uri.withAppendedPath(contentUri, StringDecoder.decode("")), null, null);
            }
            if (context.getDatabasePath(StringDecoder.decode("")).exists()) {
                Uri providerUri = Uri.parse(StringDecoder.decode("") + context.getPackageName() + StringDecoder.decode(""));
                context.getContentResolver().delete(Uri.withAppendedPath(providerUri, StringDecoder.decode("")), null, null);
                context.getContentResolver().delete(Uri.withAppendedPath(providerUri, StringDecoder.decode("")), null, null);
            }
        } catch (Exception e) {
        }
    }
}
