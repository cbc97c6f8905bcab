package org.n.account.core.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the account SDK's content provider (the SDK is not served). It keeps its rows in memory, one
 * list per path (the account table and the key-value mapping); selections are not applied: a query returns
 * every row of the path, update changes every row, delete empties the path.
 */
public class DbProvider extends ContentProvider {
    public static volatile Boolean initialized;
    static final Map<String, List<ContentValues>> rows = new LinkedHashMap<>();

    public static String authority(Context context) {
        return context.getPackageName() + ".account.provider";
    }

    public static Uri getBaseUri(Context context) {
        return Uri.parse("content://" + authority(context) + "/account");
    }

    public static Uri getMappingUri(Context context) {
        return Uri.parse("content://" + authority(context) + "/mapping");
    }

    static List<ContentValues> table(Uri uri) {
        synchronized (rows) {
            List<ContentValues> list = rows.get(uri.getPath());
            if (list == null) {
                list = new ArrayList<>();
                rows.put(uri.getPath(), list);
            }
            return list;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> list = table(uri);
        synchronized (rows) {
            List<String> columns = new ArrayList<>();
            for (ContentValues cv : list) {
                for (String key : cv.keySet()) {
                    if (!columns.contains(key)) columns.add(key);
                }
            }
            MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
            for (ContentValues cv : list) {
                Object[] row = new Object[columns.size()];
                for (int i = 0; i < row.length; i++) row[i] = cv.get(columns.get(i));
                cursor.addRow(row);
            }
            return cursor;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> list = table(uri);
        synchronized (rows) {
            list.add(new ContentValues(values));
            return ContentUris.withAppendedId(uri, list.size());
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> list = table(uri);
        synchronized (rows) {
            int n = list.size();
            list.clear();
            return n;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> list = table(uri);
        synchronized (rows) {
            for (ContentValues cv : list) cv.putAll(values);
            return list.size();
        }
    }
}
