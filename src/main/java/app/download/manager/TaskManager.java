package app.download.manager;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.VisibleForTesting;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.util.codec.StringDecoder;
import app.feature.media.lyric.LyricJson;
import app.player.lyrics.online.search.UrlUtils;
import app.model.DownloadInfo;
import sdk.service.ServiceClassProvider;
import app.sdk.core.util.ProcessNames;

public class TaskManager {

    public static final String idColumn;
    public static final String nameColumn;
    public static final String statusColumn;
    public static final String[] projection;

    public static TaskManager instance;
    public TaskDispatcher dispatcher;
    public Margins observer;
    public LegacyCallback taskQueue;
    public Foreground foreground;
    public boolean notifyVisible = true;
    public Uri baseUri = null;
    public List<SyncListener> listeners = new ArrayList<>();
    public Map<Long, List<SyncListener>> taskListeners = new HashMap<>();
    public NetworkReceiver networkReceiver = new NetworkReceiver();
    public boolean receiverRegistered = false;
    public String packageName;
    public Context appContext;
    public ContentResolver resolver;

    static {
        StringDecoder.decode("");
        idColumn = StringDecoder.decode("");
        nameColumn = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        statusColumn = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        projection = new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
                , StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
                , StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
        instance = null;
    }

    public TaskManager(Context context, String packageName) {
        this.packageName = packageName;
        this.appContext = context.getApplicationContext();
        this.resolver = appContext.getContentResolver();
        baseUri = ProviderContract.getBaseUri((appContext));
    }

    public static Long getMaxValue(Context context) {
        return 1024L * 1024L * 1024L * 2L;
    }

    public static boolean isServiceRunning(String serviceClassName, Context ctx) {
        try {
            ActivityManager am = (ActivityManager) ctx.getSystemService(StringDecoder.decode(""));
            if (am == null) return false;
            List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(100);
            for (ActivityManager.RunningServiceInfo si : services) {
                if (si.service.getClassName().equals(serviceClassName)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static synchronized TaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new TaskManager(context, context.getPackageName());
        }

        return instance;
    }

    public static String buildWhereClause(long[] ids) {
        StringBuilder whereClause = new StringBuilder();
        whereClause.append(StringDecoder.decode(""));
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                whereClause.append(StringDecoder.decode(""));
            }
            whereClause.append(idColumn);
            whereClause.append(StringDecoder.decode(""));
        }
        whereClause.append(StringDecoder.decode(""));
        return whereClause.toString();
    }

    public static String[] toStringArray(long[] longArray) {
        String[] stringArray = new String[longArray.length];
        for (int i = 0; i < longArray.length; i++) {
            stringArray[i] = Long.toString(longArray[i]);
        }
        return stringArray;
    }

    public int updateFlag(boolean reset, long... ids) {
        if (ids == null || ids.length == 0) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        ContentValues values = new ContentValues();

        values.put(StringDecoder.decode(""), 1);
        values.put(StringDecoder.decode(""), Boolean.valueOf(reset));

        if (ids.length == 1) {
            return resolver.update(ContentUris.withAppendedId(baseUri, ids[0]), values, null, null);
        }

        return resolver.update(baseUri, values, buildWhereClause(ids), toStringArray(ids));
    }

    public int clearFlag(long... ids) {
        return updateFlag(false, ids);
    }

    public long insert(File file) {
        ContentResolver resolver = this.resolver;
        long id;
        if (resolver != null) {
            Uri ret = resolver.insert(ProviderContract.getBaseUri(appContext), buildFileValues(file, "", 0, false));
            if (ret == null) return -1L;
            id = Long.parseLong(ret.getLastPathSegment());
        } else {
            id = -1L;
        }
        return id;
    }

    public long insert(File file, String extras, int mediaScanType, boolean isProtected) {
        ContentResolver resolver = this.resolver;
        long id;
        if (resolver != null) {
            Uri ret = resolver.insert(ProviderContract.getBaseUri(appContext), buildFileValues(file, extras, mediaScanType, isProtected));
            if (ret == null) return -1L;
            id = Long.parseLong(ret.getLastPathSegment());
        } else {
            id = -1L;
        }
        return id;
    }

    public long insert(File file, String extras, int mediaScanType) {
        ContentResolver resolver = this.resolver;
        long id;
        if (resolver != null) {
            Uri ret = resolver.insert(ProviderContract.getBaseUri(appContext), buildFileValues(file, extras, mediaScanType, false));
            if (ret == null) return -1L;
            id = Long.parseLong(ret.getLastPathSegment());
        } else {
            id = -1L;
        }
        return id;
    }

    public long insert(File file, boolean isProtected) {
        ContentResolver resolver = this.resolver;
        long id;
        if (resolver != null) {
            Uri ret = resolver.insert(ProviderContract.getBaseUri(appContext), buildFileValues(file, "", 0, isProtected));
            if (ret == null) return -1L;
            id = Long.parseLong(ret.getLastPathSegment());
        } else {
            id = -1L;
        }
        return id;
    }

    public long insert(DownloadInfo info) {
        ContentResolver resolver = this.resolver;
        long id;
        if (resolver != null) {
            Uri ret = resolver.insert(ProviderContract.getBaseUri(appContext), buildTaskValues(info, false));
            if (ret == null) return -1L;
            id = Long.parseLong(ret.getLastPathSegment());
        } else {
            id = -1L;
        }
        return id;
    }

    public long insert(DownloadInfo info, boolean isProtected) {
        ContentResolver resolver = this.resolver;
        long id;
        if (resolver != null) {
            Uri ret = resolver.insert(ProviderContract.getBaseUri(appContext), buildTaskValues(info, isProtected));
            if (ret == null) return -1L;
            id = Long.parseLong(ret.getLastPathSegment());
        } else {
            id = -1L;
        }
        return id;
    }

    public Cursor query(TaskQuery query) {
        Cursor underlyingCursor = query.runQuery(resolver, projection, baseUri);
        if (underlyingCursor == null) {
            return null;
        }
        return new TaskCursor(underlyingCursor, baseUri);
    }

    public int remove(long... ids) {
        if (ids == null || ids.length == 0) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (ids.length == 1) {
            return resolver.delete(ContentUris.withAppendedId(baseUri, ids[0]), null, null);
        }
        return resolver.delete(baseUri, buildWhereClause(ids), toStringArray(ids));
    }

    @VisibleForTesting
    public int update(long id, ContentValues values) {
        return resolver.update(ContentUris.withAppendedId(baseUri, id), values, null, null);
    }

    public static class TaskCursor extends CursorWrapper {

        public Uri baseUri;

        public TaskCursor(Cursor cursor, Uri baseUri) {
            super(cursor);
            this.baseUri = baseUri;
        }

        @Override
        public int getInt(int columnIndex) {
            return (int) getLong(columnIndex);
        }

        @Override
        public long getLong(int columnIndex) {
            if (getColumnName(columnIndex).equals(StringDecoder.decode(""))) {
                return mapReason(super.getInt(getColumnIndex(StringDecoder.decode(""))));
            } else if (getColumnName(columnIndex).equals(StringDecoder.decode(""))) {
                return toErrorCategory(super.getInt(getColumnIndex(StringDecoder.decode(""))));
            }
            return super.getLong(columnIndex);
        }

        @Override
        public String getString(int columnIndex) {
            return getColumnName(columnIndex).equals(StringDecoder.decode("")) ? getLocalUri() : super.getString(columnIndex);
        }

        // Destination types 4, 5 and 6 point at a local file path; others resolve to a content URI by id.
        public final String getLocalUri() {
            long destinationType = getLong(getColumnIndex(StringDecoder.decode("")));
            Uri localUri;
            if (destinationType == 4L || destinationType == 5L || destinationType == 6L) {
                String localPath = getString(getColumnIndex(StringDecoder.decode("")));
                if (localPath == null) {
                    return null;
                }
                localUri = Uri.fromFile(new File(localPath));
            } else {
                long id = getLong(getColumnIndex(StringDecoder.decode("")));
                localUri = ContentUris.withAppendedId(baseUri, id);
            }
            return localUri.toString();
        }

        public final long mapReason(int status) {
            switch (toErrorCategory(status)) {
                case 4:
                    return mapNetworkError(status);
                case 16:
                    return mapHttpError(status);
                case 32:
                    return 1L;
                case 64:
                    return 2L;
                case 1006:
                    return 1006L;
                default:
                    return 0L;
            }
        }

        public final long mapNetworkError(int status) {
            if (status != 198) {
                return 4L;
            }
            return 1006L;
        }

        public final long mapHttpError(int status) {
            if ((400 <= status) && (status < 488) || (500 <= status) && (status < 600)) {
                return status;
            }
            switch (status) {
                case 199:
                    return 1007L;
                case 404:
                case 503:
                case 493:
                case 494:
                case 495:
                case 500:
                    return 1011L;
                case 488:
                    return 1009L;
                case 489:
                    return 1008L;
                case 492:
                    return 1001L;
                case 497:
                    return 1005L;
                case 498:
                    return 1010L;
                case 499:
                    return 1012L;
                default:
                    return 1000L;
            }
        }

        public final int toErrorCategory(int status) {
            switch (status) {
                case 190:
                    return 1;
                case 192:
                    return 2;
                case 193:
                    return 4;
                case 194:
                    return 32;
                case 195:
                case 196:
                case 499:
                    return 64;
                case 198:
                    return 1006;
                case 200:
                    return 8;
                default:
                    assert ProviderContract.isClientError(status);
                    return 16;
            }
        }
    }

    public static class Foreground {
        public int notificationId;
        public Notification notification;
        public Class serviceClass;
        public int flags;
    }

    public static class TaskQuery {

        public long[] ids = null;
        public Integer statusFilter = null;
        public String orderBy = StringDecoder.decode("");
        public int sortOrder = 2;
        public boolean includeAll = false;

        public TaskQuery setIds(long... ids) {
            this.ids = ids;
            return this;
        }

        public Cursor runQuery(ContentResolver resolver, String[] projection, Uri baseUri) {
            List<String> selectionParts = new ArrayList<>();

            String[] selectionArgs = null;

            if (ids != null) {
                selectionParts.add(buildWhereClause(ids));
                selectionArgs = toStringArray(ids);
            }

            if (statusFilter != null) {
                List<String> parts = new ArrayList<>();
                if ((statusFilter & 1) != 0) {
                    parts.add(buildClause(StringDecoder.decode(""), 190));
                }
                if ((statusFilter & 2) != 0) {
                    parts.add(buildClause(StringDecoder.decode(""), 192));
                }
                if ((statusFilter & 4) != 0) {
                    parts.add(buildClause(StringDecoder.decode(""), 193));
                }
                if ((statusFilter & 0x40) != 0) {
                    parts.add(buildClause(StringDecoder.decode(""), 195));
                    parts.add(buildClause(StringDecoder.decode(""), 196));
                }
                if ((statusFilter & 0x20) != 0) {
                    parts.add(buildClause(StringDecoder.decode(""), 194));
                }
                if ((statusFilter & 8) != 0) {
                    parts.add(buildClause(StringDecoder.decode(""), 200));
                }
                if ((statusFilter & 0x10) != 0) {
                    parts.add(StringDecoder.decode("")
                            + buildClause(StringDecoder.decode(""), 400)
                            + StringDecoder.decode("")
                            + buildClause(StringDecoder.decode(""), 600)
                            + StringDecoder.decode(""));
                }

                selectionParts.add(joinWithSeparator(StringDecoder.decode(""), parts));

            }

            if (includeAll) {
                selectionParts.add(StringDecoder.decode(""));
            }
            selectionParts.add(StringDecoder.decode(""));
            String selection = joinWithSeparator(StringDecoder.decode(""), selectionParts);

            String direction = StringDecoder.decode(sortOrder == 1 ? "" : "");

            String orderByClause = orderBy + " " + direction;

            return resolver.query(baseUri, projection, selection, selectionArgs, orderByClause);
        }

        public final String joinWithSeparator(String separator, Iterable<String> iterable) {
            StringBuilder builder = new StringBuilder();
            boolean isFirst = true;
            for (String str : iterable) {
                if (!isFirst) {
                    builder.append(separator);
                }
                builder.append(str);
                isFirst = false;
            }
            return builder.toString();
        }

        public final String buildClause(String key, int value) {
            return StringDecoder.decode("") + key + StringDecoder.decode("") + value + StringDecoder.decode("");
        }
    }

    public static class Request {

        public String title;
        public CharSequence description;
        public CharSequence notificationTitle;
        public String mimeType;
        public int totalBytes;
        public SyncListener listener;
        public String destinationPath;
        public Uri destinationUri;
        public boolean wifiOnly = false;
        public List<Pair<String, String>> headers = new ArrayList<>();
        public boolean allowRoaming = true;
        public int visibilityMode = 2;
        public boolean showNotification = true;
        public long contentLength = -1;
        public boolean hidden = false;
        public int mediaScanType = 0;
        public String userAgent = "";
        public String referer = "";
        public String extras = "";
        public int priority = 1;
        public boolean enabled = true;
        public Uri uri;

        public Request(Uri uri) {
            if (uri == null) {
                throw null;
            }
            String scheme = uri.getScheme();
            if (scheme == null || (!scheme.equals(StringDecoder.decode("")) && !scheme.equals(StringDecoder.decode("")))) {
                throw new IllegalArgumentException(StringDecoder.decode("") + uri);
            }
            this.uri = uri;
        }

        public static SyncListener getListener(Request req) {
            return req.listener;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public ContentValues buildValues(String packageName) {
            ContentValues values = new ContentValues();

            assert uri != null;

            values.put(StringDecoder.decode(""), uri.toString());
            values.put(StringDecoder.decode(""), Boolean.TRUE);
            values.put(StringDecoder.decode(""), packageName);

            String destinationKey;
            int destinationType;
            if (wifiOnly) {
                destinationKey = StringDecoder.decode("");
                destinationType = 5;
            } else {
                destinationKey = StringDecoder.decode("");
                destinationType = 4;
            }
            values.put(destinationKey, destinationType);

            if (destinationUri != null) {
                values.put(StringDecoder.decode(""), destinationUri.toString());
            }

            boolean isCheckedTitle = LyricJson.codec.matchesQuery(title, "");

            // Move the target file into its own folder named after the file.
            if ((isCheckedTitle || UrlUtils.hasKnownExtension(uri.toString())) && !TextUtils.isEmpty(destinationPath)) {
                int idx = destinationPath.lastIndexOf(StringDecoder.decode(""));
                if (idx > 0 && idx < destinationPath.length() - 1) {
                    String base = destinationPath.substring(0, idx);
                    String ext = destinationPath.substring(idx);

                    int extIdx = ext.lastIndexOf(StringDecoder.decode(""));
                    if (extIdx > 0 && extIdx < ext.length()) {
                        String _base = base + ext.split(StringDecoder.decode(""))[0];
                        File fDir = new File(_base);
                        if (fDir.exists()) {
                            _base += System.currentTimeMillis();
                            fDir = new File(_base);
                        }

                        fDir.mkdir();

                        destinationPath = _base + ext;
                    }
                }
            }

            putIfNotNull(values, StringDecoder.decode(""), destinationPath);
            values.put(StringDecoder.decode(""), mimeType);
            values.put(StringDecoder.decode(""), hidden ? 0 : 2);

            if (!headers.isEmpty()) {
                putHeaders(values);
            }
            putIfNotNull(values, StringDecoder.decode(""), description);
            putIfNotNull(values, StringDecoder.decode(""), notificationTitle);
            putIfNotNull(values, StringDecoder.decode(""), title);
            putIfNotNull(values, StringDecoder.decode(""), userAgent);
            putIfNotNull(values, StringDecoder.decode(""), referer);

            values.put(StringDecoder.decode(""), priority);
            values.put(StringDecoder.decode(""), visibilityMode);
            values.put(StringDecoder.decode(""), allowRoaming);
            values.put(StringDecoder.decode(""), showNotification);
            values.put(StringDecoder.decode(""), contentLength);
            values.put(StringDecoder.decode(""), 190);

            if (totalBytes > 0) {
                values.put(StringDecoder.decode(""), totalBytes);
            }

            values.put(StringDecoder.decode(""), mediaScanType);
            values.put(StringDecoder.decode(""), Boolean.FALSE);

            if (!TextUtils.isEmpty(extras)) {
                values.put(StringDecoder.decode(""), extras);
            }

            return values;
        }

        public final void putIfNotNull(ContentValues contentValues, String key, Object value) {
            if (value != null) {
                contentValues.put(key, value.toString());
            }
        }

        public final void putHeaders(ContentValues values) {
            int i = 0;
            for (Pair<String, String> header : headers) {
                String headerString = header.first + StringDecoder.decode("") + header.second;
                values.put(StringDecoder.decode("") + i, headerString);
                i++;
            }
        }

        public Request setTitle(String title) {
            this.title = title;
            return this;
        }

        public Request setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Request setMode(int mode) {
            this.visibilityMode = mode;
            return this;
        }

        public Request setShowNotification(boolean show) {
            this.showNotification = show;
            return this;
        }

        public Request setDestinationFile(String basePath, String name) {
            File file = new File(basePath);
            if (file.exists()) {
                if (!file.isDirectory()) {
                    throw new IllegalStateException(file.getAbsolutePath() + StringDecoder.decode(""));
                }

            } else {
                if (!file.mkdirs()) {
                    throw new IllegalStateException(StringDecoder.decode("") +
                            file.getAbsolutePath());
                }
            }
            setDestination(file, name);

            return this;
        }

        public Request setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Request setNetworkType(int networkType) {
            this.priority = networkType;
            return this;
        }

        public final void setDestination(File folder, String fileName) {
            if (fileName == null) {
                destinationUri = null;
            } else {
                destinationUri = Uri.withAppendedPath(Uri.fromFile(folder), fileName);
                destinationPath = folder.getAbsolutePath() + StringDecoder.decode("") + fileName;
            }
        }
    }

    public final void registerReceiver() {
        synchronized (TaskManager.class) {
            if (!receiverRegistered) {
                receiverRegistered = true;
                try {
                    appContext.registerReceiver(networkReceiver, networkReceiver.createFilter());
                } catch (Exception e) {
                }

            }
        }
    }

    public synchronized void addListener(SyncListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        registerReceiver();
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void addTaskListener(long taskId, SyncListener listener) {
        if (taskId < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        registerReceiver();
        if (!taskListeners.containsKey(taskId)) {
            taskListeners.put(taskId, new ArrayList<SyncListener>());
        }
        if (!taskListeners.get(taskId).contains(listener)) {
            taskListeners.get(taskId).add(listener);
        }
    }

    public long enqueueRequest(Request request) {
        try {
            this.notifyVisible = request.isEnabled();
            ContentValues values = request.buildValues(packageName);
            Uri uri = resolver.insert(ProviderContract.getBaseUri(appContext), values);
            if (uri == null) {
                return -1;
            }

            long id = Long.parseLong(uri.getLastPathSegment());
            if (Request.getListener(request) != null) {
                addTaskListener(id, Request.getListener(request));
            }
            return id;
        } catch (Exception e) {
            return -1;
        }
    }

    public void startTaskService(boolean checkPending) {
        if (!checkPending || hasCompletedTask()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (isServiceRunning(ServiceClassProvider.getKeepAliveServiceClass().getName(), appContext)) {
                    try {
                        Intent startIntent = new Intent();
                        startIntent.setClassName(appContext.getPackageName(), ServiceClassProvider.getKeepAliveServiceClass().getName());
                        startIntent.setPackage(appContext.getPackageName());
                        appContext.startForegroundService(startIntent);
                    } catch (Exception e) {
                    }
                } else {
                    if (hasPendingTask()) {
                        try {
                            Intent startIntent = new Intent();
                            startIntent.setClassName(appContext.getPackageName(), ServiceClassProvider.getKeepAliveServiceClass().getName());
                            startIntent.setPackage(appContext.getPackageName());
                            appContext.startForegroundService(startIntent);
                            JobScheduler scheduler = (JobScheduler) appContext.getSystemService(StringDecoder.decode(""));
                            if (scheduler.getPendingJob(0x200023) != null) {
                                scheduler.cancel(0x200023);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        scheduleJob(appContext);
                    }
                }
            } else {
                try {
                    Intent startIntent = new Intent();
                    startIntent.setClassName(appContext.getPackageName(), ServiceClassProvider.getKeepAliveServiceClass().getName());
                    startIntent.setPackage(appContext.getPackageName());
                    appContext.startService(startIntent);
                } catch (Exception e) {
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public final void scheduleJob(Context ctx) {
        JobScheduler scheduler = (JobScheduler) ctx.getSystemService(StringDecoder.decode(""));
        if (scheduler.getPendingJob(0x200023) != null) {
            return;
        }
        try {
            JobInfo.Builder builder = new JobInfo.Builder(0x200023, new ComponentName(ctx.getPackageName(), ServiceClassProvider.getSyncJobServiceClass().getName()))
                    .setMinimumLatency(0)
                    .setOverrideDeadline(30 * 1000)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                    .setRequiresCharging(false)
                    .setRequiresDeviceIdle(false);

            scheduler.schedule(builder.build());
        } catch (Exception e) {
        }
    }

    public boolean hasPendingTask() {
        Foreground current = foreground;
        if (current != null && current.notification != null && current.flags != -1) {
            return true;
        }

        boolean yes = false;
        Cursor query = resolver.query(baseUri, null, StringDecoder.decode(""), new String[]{StringDecoder.decode("")}, StringDecoder.decode(""));
        if (query == null) {
            return false;
        }

        while (query.moveToNext()) {
            int code = query.getInt(query.getColumnIndex(statusColumn));
            if (!ProviderContract.isClientError(code) && !ProviderContract.isHandledStatus(code)) {
                yes = true;
                break;
            }
        }

        query.close();
        return yes;
    }

    public boolean hasCompletedTask() {
        boolean yes = false;
        Cursor query = resolver.query(baseUri, null, null, null, StringDecoder.decode(""));
        if (query == null) {
            return false;
        }
        while (query.moveToNext()) {
            int code = query.getInt(query.getColumnIndex(statusColumn));
            if (ProviderContract.isReservedCode(code)) {
                yes = true;
                break;
            }
        }
        query.close();
        return yes;
    }

    public final ContentValues buildTaskValues(DownloadInfo info, boolean isProtected) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(""), 6);

        values.put(StringDecoder.decode(""), info.fileName);
        values.put(nameColumn, TextUtils.isEmpty(info.title) ? info.fileName : info.title);
        values.put(StringDecoder.decode(""), info.cookie);
        values.put(StringDecoder.decode(""), info.userAgent);
        values.put(StringDecoder.decode(""), Boolean.TRUE);

        values.put(statusColumn, 200);

        values.put(StringDecoder.decode(""), Boolean.FALSE);
        values.put(StringDecoder.decode(""), Boolean.TRUE);

        values.put(StringDecoder.decode(""), Long.valueOf(info.totalBytes));
        values.put(StringDecoder.decode(""), Long.valueOf(info.createdTime));
        values.put(StringDecoder.decode(""), 0);

        values.put(StringDecoder.decode(""), info.mimeType);
        values.put(StringDecoder.decode(""), info.etag);
        values.put(StringDecoder.decode(""), Integer.valueOf(info.flags));
        values.put(StringDecoder.decode(""), info.url);

        if (!TextUtils.isEmpty(info.destination)) {
            values.put(StringDecoder.decode(""), info.destination);
        }
        values.put(StringDecoder.decode(""), Boolean.valueOf(isProtected));
        return values;
    }

    public final ContentValues buildFileValues(File file, String extras, int mediaScanType, boolean isProtected) {
        ContentValues values = new ContentValues();

        values.put(StringDecoder.decode(""), packageName);
        values.put(StringDecoder.decode(""), 6);
        values.put(StringDecoder.decode(""), file.getParent());
        values.put(nameColumn, file.getName());
        values.put(StringDecoder.decode(""), file.getAbsolutePath());
        values.put(StringDecoder.decode(""), Boolean.FALSE);

        values.put(statusColumn, 200);

        values.put(StringDecoder.decode(""), Boolean.FALSE);
        values.put(StringDecoder.decode(""), Boolean.TRUE);
        values.put(StringDecoder.decode(""), file.length());
        values.put(StringDecoder.decode(""), file.length());
        values.put(StringDecoder.decode(""), file.lastModified());
        values.put(StringDecoder.decode(""), 0);
        values.put(StringDecoder.decode(""), TypeRegistry.getNameOf(file.getAbsolutePath()));
        values.put(StringDecoder.decode(""), mediaScanType);
        values.put(StringDecoder.decode(""), extras);
        values.put(StringDecoder.decode(""), Boolean.valueOf(isProtected));
        return values;
    }

    public Map<Long, List<SyncListener>> getTaskListeners() {
        return taskListeners;
    }

    public LegacyCallback getTaskQueue() {
        return taskQueue;
    }

    public Margins getObserver() {
        return observer;
    }

    public List<SyncListener> getListeners() {
        return listeners;
    }

    public TaskDispatcher getDispatcher() {
        return dispatcher;
    }

    public void resetTask(long taskId) {
        ContentValues reset = new ContentValues();
        reset.put(StringDecoder.decode(""), "");
        reset.put(StringDecoder.decode(""), "");
        resolver.update(baseUri, reset, buildWhereClause(new long[]{taskId}), toStringArray(new long[]{taskId}));
    }

    public Foreground getForeground() {
        return foreground;
    }

    public void onApplicationCreate(Application app) {
        String currentProcess = ProcessNames.getProcessName();
        if (TextUtils.equals(currentProcess, app.getPackageName())) {
            startTaskService(true);
        }
    }
}
