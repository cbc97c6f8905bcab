package app.download.manager;

import android.content.Context;
import android.net.Uri;

/**
 * The downloads table of DownloadProvider: its address, its columns and what its status codes mean
 * (HTTP-like: 1xx still to run, 2xx done, 4xx refused, 5xx failed).
 */
public final class ProviderContract {
    public static final String AUTHORITY_SUFFIX = ".downloads";
    public static final String PATH = "my_downloads";

    public static final String _ID = "_id";
    public static final String URI = "uri";
    public static final String TITLE = "title";
    public static final String MIME_TYPE = "mimetype";
    public static final String DATA = "_data";
    public static final String LOCAL_URI = "local_uri";
    public static final String STATUS = "status";
    public static final String TOTAL_BYTES = "total_bytes";
    public static final String CURRENT_BYTES = "current_bytes";
    public static final String ERROR_MSG = "errorMsg";
    public static final String LAST_MODIFIED = "lastmod";

    public static final int STATUS_PENDING = 190;
    public static final int STATUS_RUNNING = 192;
    public static final int STATUS_SUCCESS = 200;
    public static final int STATUS_HTTP_DATA_ERROR = 495;

    public static Uri getBaseUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + AUTHORITY_SUFFIX + "/" + PATH);
    }

    public static boolean isReservedCode(int status) {
        return status >= 100 && status < 200;
    }

    public static boolean isHandledStatus(int status) {
        return status >= 200 && status < 300 || status >= 400 && status < 600;
    }

    public static boolean isClientError(int status) {
        return status >= 400 && status < 500;
    }
}
