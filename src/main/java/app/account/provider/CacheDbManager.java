package app.account.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;

import app.sdk.core.util.FileUtils;
import app.sdk.core.util.NibbleDecoder;
import app.net.cookie.RequestCommonParams;
import common.util.codec.StringDecoder;

/**
 * 数据库管理
 *
 */
public class CacheDbManager {

    public static final String tableName = StringDecoder.decode("");
    public static final String keyColumn = StringDecoder.decode("");
    public static final String urlColumn = StringDecoder.decode("");
    public static final String pathColumn = StringDecoder.decode("");
    public static final String etagColumn = StringDecoder.decode("");
    public static final String mimeColumn = StringDecoder.decode("");
    public static final String filePathColumn = StringDecoder.decode("");
    public static final String encodingColumn = StringDecoder.decode("");
    public static final String statusColumn = StringDecoder.decode("");
    public static final String hashColumn = StringDecoder.decode("");
    public static final String sizeColumn = StringDecoder.decode("");
    public static final String timestampColumn = StringDecoder.decode("");
    public static final String expiresColumn = StringDecoder.decode("");
    public static final String extraColumn = StringDecoder.decode("");
    public static final String nameColumn = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static void dropTables(SQLiteDatabase db) {
        if (db != null && db.isOpen()) {
            db.execSQL(StringDecoder.decode(""));
        }
    }

    /**
     * 将旧数据库文件中的数据迁移到当前数据库
     * @param db 新的数据库对象
     */
    public static void migrateLegacyDatabase(Context context, SQLiteDatabase db) {
        if (context == null || db == null || !db.isOpen()) {
            return;
        }

        String oldDbName = NibbleDecoder.decodeString(new byte[]{22, 7, 87, 55, -11, 22, 54, 54, -10, 87, -26, 71, -11, 70, 38});
        if (TextUtils.equals(StringDecoder.decode(""), oldDbName)) {
            return;
        }

        String oldPath = null;
        try {
            File oldFile = context.getDatabasePath(oldDbName);
            if (oldFile != null && oldFile.exists()) {
                oldPath = oldFile.getAbsolutePath();
            } else {
                return;
            }
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(oldPath)) {
            return;
        }

        SQLiteDatabase oldDb = null;
        Cursor cursor = null;
        try {
            oldDb = SQLiteDatabase.openDatabase(oldPath, null, SQLiteDatabase.OPEN_READONLY, null);
            cursor = oldDb.query(tableName, null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues values = new ContentValues();
                    values.put(urlColumn, cursor.getString(cursor.getColumnIndex(urlColumn)));
                    values.put(pathColumn, cursor.getString(cursor.getColumnIndex(pathColumn)));
                    values.put(keyColumn, cursor.getInt(cursor.getColumnIndex(keyColumn)));
                    values.put(etagColumn, cursor.getString(cursor.getColumnIndex(etagColumn)));
                    values.put(mimeColumn, cursor.getString(cursor.getColumnIndex(mimeColumn)));
                    values.put(filePathColumn, cursor.getString(cursor.getColumnIndex(filePathColumn)));
                    values.put(encodingColumn, cursor.getString(cursor.getColumnIndex(encodingColumn)));
                    values.put(statusColumn, cursor.getInt(cursor.getColumnIndex(statusColumn)));
                    values.put(sizeColumn, cursor.getInt(cursor.getColumnIndex(sizeColumn)));
                    values.put(hashColumn, cursor.getString(cursor.getColumnIndex(hashColumn)));
                    values.put(timestampColumn, cursor.getString(cursor.getColumnIndex(timestampColumn)));
                    values.put(expiresColumn, cursor.getLong(cursor.getColumnIndex(expiresColumn)));
                    values.put(extraColumn, cursor.getString(cursor.getColumnIndex(extraColumn)));
                    values.put(nameColumn, cursor.getString(cursor.getColumnIndex(nameColumn)));
                    db.insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                } while (cursor.moveToNext());
            }
            // 只有读取成功后才关闭并删除旧数据库文件
            if (oldDb != null && oldDb.isOpen()) {
                oldDb.close();
            }
            String[] list = context.databaseList();
            for (String databaseName : list) {
                if (databaseName.startsWith(oldDbName)) {
                    FileUtils.forceDelete(context.getDatabasePath(databaseName));
                }
            }
        } catch (Exception e) {
        } finally {
            RequestCommonParams.closeQuietly(cursor);
        }
    }

    public static void createIndexes(SQLiteDatabase db) {
        db.execSQL(StringDecoder.decode(""));
    }

}
