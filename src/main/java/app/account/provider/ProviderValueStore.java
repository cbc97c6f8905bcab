package app.account.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.n.account.core.data.DbProvider;

import app.net.cookie.RequestCommonParams;

import common.util.codec.StringDecoder;

public class ProviderValueStore {
    public static final String tableName = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static <T> boolean putTypedValue(Context context, String cAccount, T value) {
        ContentValues cv = new ContentValues(2);
        cv.put(StringDecoder.decode(""), cAccount);
        String clazzName = value.getClass().getSimpleName();
        // only values of the accepted simple class names are stored
        if (!clazzName.equals(StringDecoder.decode(""))
                && !clazzName.equals(StringDecoder.decode(""))
                && !clazzName.equals(StringDecoder.decode(""))
                && !clazzName.equals(StringDecoder.decode(""))
                && !clazzName.equals(StringDecoder.decode(""))
                && !clazzName.equals(StringDecoder.decode(""))) {
            return false;
        }
        String columnValue = StringDecoder.decode("");
        try {
            cv.put(columnValue, String.valueOf(value));
            Uri insertedUri = context.getContentResolver().insert(DbProvider.getMappingUri(context), cv);
            return insertedUri != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static void putValue(Context context, String value) {
        putTypedValue(context, tableName, value);
    }

    public static String getValue(Context context, String cAccount) {
        ContentResolver ctr = context.getContentResolver();
        Uri uri = DbProvider.getMappingUri(context);
        String[] selectionArgs = {cAccount};
        Cursor cursor = ctr.query(uri, null, StringDecoder.decode(""), selectionArgs, null);
        String value = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    value = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                }
            } catch (Exception e) {
            } finally {
                RequestCommonParams.closeQuietly(cursor);
            }
        }
        return value;
    }

    public static class SchemaCreator {
        static {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        public static void createTables(SQLiteDatabase db) {
            String createSql = StringDecoder.decode("");
            db.execSQL(createSql);
        }
    }
}
