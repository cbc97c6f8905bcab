package app.download.manager;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The downloads' rows (ProviderContract's columns) in SQLite: content://<package>.downloads/my_downloads and
 * .../my_downloads/<id>. Values for columns the table does not have are left out.
 */
public class DownloadProvider extends ContentProvider {
    public static final String TABLE = "downloads";
    public static final Set<String> COLUMNS = new HashSet<>(Arrays.asList(ProviderContract._ID, ProviderContract.URI,
            ProviderContract.TITLE, ProviderContract.MIME_TYPE, ProviderContract.DATA, ProviderContract.LOCAL_URI,
            ProviderContract.STATUS, ProviderContract.TOTAL_BYTES, ProviderContract.CURRENT_BYTES,
            ProviderContract.ERROR_MSG, ProviderContract.LAST_MODIFIED));

    public SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "downloads.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT, title TEXT, "
                        + "mimetype TEXT, _data TEXT, local_uri TEXT, status INTEGER DEFAULT 190, total_bytes INTEGER DEFAULT -1, "
                        + "current_bytes INTEGER DEFAULT 0, errorMsg TEXT, lastmod INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    public static ContentValues known(ContentValues values) {
        ContentValues kept = new ContentValues();
        if (values != null) {
            for (String key : values.keySet()) {
                if (COLUMNS.contains(key)) {
                    kept.putObject(key, values.get(key));
                }
            }
        }
        kept.put(ProviderContract.LAST_MODIFIED, System.currentTimeMillis());
        return kept;
    }

    // A row address narrows the selection to that row.
    public static String where(Uri uri, String selection) {
        String byId = isRow(uri) ? ProviderContract._ID + " = " + ContentUris.parseId(uri) : null;
        if (TextUtils.isEmpty(selection)) {
            return byId;
        }
        return byId == null ? selection : byId + " AND (" + selection + ")";
    }

    public static String[] args(String selection, String[] selectionArgs) {
        return TextUtils.isEmpty(selection) ? null : selectionArgs;
    }

    public static boolean isRow(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && TextUtils.isDigitsOnly(last);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (projection != null) {
            for (String column : projection) {
                if (!COLUMNS.contains(column)) {
                    projection = null;
                    break;
                }
            }
        }
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, where(uri, selection), args(selection, selectionArgs),
                null, null, TextUtils.isEmpty(sortOrder) || sortOrder.trim().isEmpty() ? null : sortOrder);
        Context context = getContext();
        cursor.setNotificationUri(context.getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return isRow(uri) ? "vnd.android.cursor.item/download" : "vnd.android.cursor.dir/download";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLE, null, known(values));
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(ProviderContract.getBaseUri(getContext()), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(TABLE, where(uri, selection), args(selection, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(TABLE, known(values), where(uri, selection), args(selection, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
