package app.download.manager;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import common.util.codec.StringDecoder;
import app.sdk.core.util.AppInstallInfo;

public class DownloadCompleteHandler {
    public SyncConfig database = null;

    public void onReceive(Context paramContext, Intent paramIntent) {
        if (paramIntent == null) {
            return;
        }
        if (this.database == null) {
            this.database = new SyncConfig(paramContext);
        }
        String action = paramIntent.getAction();
        if ((action == null) || ("".equals(action))) {
            return;
        }
        if (action.equals(StringDecoder.decode(""))) {
            TaskManager manager = TaskManager.getInstance(paramContext);
            manager.startTaskService(true);
        } else {
            boolean matches = action.equals(AppInfo.withSeparator(paramContext.getPackageName()));
            if (matches) {
                TaskManager manager = TaskManager.getInstance(paramContext);
                manager.startTaskService(false);
            } else {
                matches = action.equals(AppInfo.withTag(paramContext.getPackageName()));
                if ((!matches) && (!action.equals(AppInfo.withPrefix(paramContext.getPackageName())))) {
                    if (!action.equals(AppInfo.withSuffix(paramContext.getPackageName()))) {
                        return;
                    }
                }

                this.processDownloadAction(paramContext, paramIntent);
            }
        }

    }

    public final void markCompleted(Context paramContext, Uri paramUri, Cursor paramCursor) {
        long downloadID = ContentUris.parseId(paramUri);
        this.database.clearDownload(downloadID);
        int result = paramCursor.getInt(paramCursor.getColumnIndexOrThrow(StringDecoder.decode("")));
        int media = paramCursor.getInt(paramCursor.getColumnIndexOrThrow(StringDecoder.decode("")));
        if (ProviderContract.isHandledStatus(result) && media == 1) {
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(""), 2);
            paramContext.getContentResolver().update(paramUri, values, null, null);
        }

    }

    public final void openDownloadedFile(Context paramContext, Cursor paramCursor) {
        String id = paramCursor.getString(paramCursor.getColumnIndexOrThrow(StringDecoder.decode("")));
        if (!TextUtils.isEmpty(id)) {
            AppInstallInfo.viewFileByPath(paramContext, id);
        } else {
            Toast.makeText(paramContext, paramContext.getString(ResourceStrings.download_no_application_title), Toast.LENGTH_LONG).show();
        }

    }

    public final void processDownloadAction(Context paramContext, Intent paramIntent) {
        Uri uri = paramIntent.getData();
        String action = paramIntent.getAction();
        if (uri == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = paramContext.getContentResolver().query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                if (action.equals(AppInfo.withTag(paramContext.getPackageName()))) {
                    this.openDownloadedFile(paramContext, cursor);
                    this.markCompleted(paramContext, uri, cursor);
                } else if (action.equals(AppInfo.withPrefix(paramContext.getPackageName()))) {
                    TaskManager.Foreground foreground = TaskManager.getInstance(paramContext).getForeground();
                    if (foreground != null && foreground.serviceClass != null) {
                        Intent activityIntent = new Intent(paramContext, foreground.serviceClass);
                        activityIntent.setAction(StringDecoder.decode(""));
                        activityIntent.setFlags(268435456);
                        long downloadId = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
                        String firstValue = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                        int status = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
                        String secondValue = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                        activityIntent.putExtra(StringDecoder.decode(""), downloadId);
                        activityIntent.putExtra(StringDecoder.decode(""), firstValue);
                        activityIntent.putExtra(StringDecoder.decode(""), secondValue);
                        // 200 means the download finished successfully
                        if (status == 200) {
                            activityIntent.putExtra(StringDecoder.decode(""), 1);
                            this.markCompleted(paramContext, uri, cursor);
                        } else {
                            activityIntent.putExtra(StringDecoder.decode(""), 2);
                        }

                        paramContext.startActivity(activityIntent);
                    }
                } else if (AppInfo.withSuffix(paramContext.getPackageName()).equals(action)) {
                    this.markCompleted(paramContext, uri, cursor);
                }
            }
        } catch (Exception e) {
            return;
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

    }
}
