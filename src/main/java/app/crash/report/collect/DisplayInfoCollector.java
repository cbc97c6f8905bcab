package app.crash.report.collect;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import crashkit.plugin.api.CrashPlugin;
import app.renrodex.CrashReport;
import common.util.codec.StringDecoder;

public class DisplayInfoCollector extends CrashPlugin {
    public final SparseArray<String> flagNames = new SparseArray<>();
    public Context context;

    static {
        StringDecoder.decode("");
    }

    public DisplayInfoCollector(Context context) {
        this.context = context;
    }

    public static void putRealSize(@NonNull Display display, JSONObject json) throws JSONException {
        if (Build.VERSION.SDK_INT >= 17) {
            Point realSize = new Point();
            display.getRealSize(realSize);
            json.put(StringDecoder.decode(""),
                    new JSONArray(Arrays.asList(realSize.x, realSize.y)));
        }
    }

    public static void putCurrentSizeRange(@NonNull Display display, @NonNull JSONObject json) throws JSONException {
        if (Build.VERSION.SDK_INT >= 16) {
            Point smallest = new Point();
            Point largest = new Point();

            display.getCurrentSizeRange(smallest, largest);

            JSONObject extreemes = new JSONObject();
            extreemes.put(StringDecoder.decode(""),
                    new JSONArray(Arrays.asList(smallest.x, smallest.y)));
            extreemes.put(StringDecoder.decode(""),
                    new JSONArray(Arrays.asList(largest.x, largest.y)));

            json.put(StringDecoder.decode(""), extreemes);
        }
    }

    public static void putMetrics(@NonNull DisplayMetrics metrics, JSONObject json) throws JSONException {
        json.put(StringDecoder.decode(""), metrics.density)
                .put(StringDecoder.decode(""), metrics.densityDpi)
                .put(StringDecoder.decode(""), StringDecoder.decode("") + metrics.scaledDensity)
                .put(StringDecoder.decode(""), metrics.widthPixels)
                .put(StringDecoder.decode(""), metrics.heightPixels)
                .put(StringDecoder.decode(""), metrics.xdpi)
                .put(StringDecoder.decode(""), metrics.ydpi);
    }

    public static void putIsValid(@NonNull Display display, JSONObject json) throws JSONException {
        if (Build.VERSION.SDK_INT >= 17) {
            json.put(StringDecoder.decode(""), display.isValid());
        }
    }

    public static void putMetricsObject(@NonNull Display display, JSONObject json) throws JSONException {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        JSONObject metricsJson = new JSONObject();
        putMetrics(metrics, metricsJson);

        json.put(StringDecoder.decode(""), metricsJson);
    }

    public static void putRotation(@NonNull Display display, JSONObject json) throws JSONException {
        json.put(StringDecoder.decode(""), rotationToString(display.getRotation()));
    }

    public static void putRealMetrics(@NonNull Display display, JSONObject json) throws JSONException {
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics realMetrics = new DisplayMetrics();
            display.getRealMetrics(realMetrics);
            JSONObject realMetricsJson = new JSONObject();
            putMetrics(realMetrics, realMetricsJson);
            json.put(StringDecoder.decode(""), realMetricsJson);
        }
    }

    public static void putName(@NonNull Display display, JSONObject json) throws JSONException {
        if (Build.VERSION.SDK_INT >= 17) {
            json.put(StringDecoder.decode(""), display.getName());
        }
    }

    public static void putRectSize(@NonNull Display display, JSONObject json) throws JSONException {
        if (Build.VERSION.SDK_INT >= 13) {
            Rect out = new Rect();
            display.getRectSize(out);
            json.put(StringDecoder.decode(""),
                    new JSONArray(Arrays.asList(out.top, out.left, out.width(), out.height())));
        }
    }

    @NonNull
    public static String rotationToString(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0:
                return StringDecoder.decode("");
            case Surface.ROTATION_90:
                return StringDecoder.decode("");
            case Surface.ROTATION_180:
                return StringDecoder.decode("");
            case Surface.ROTATION_270:
                return StringDecoder.decode("");

            default:
                return String.valueOf(rotation);
        }
    }

    public static void putSize(@NonNull Display display, JSONObject json) throws JSONException {
        if (Build.VERSION.SDK_INT >= 13) {
            Point size = new Point();
            display.getSize(size);
            json.put(StringDecoder.decode(""),
                    new JSONArray(Arrays.asList(size.x, size.y)));
        }
    }

    @NonNull
    public final String flagsToString(int flags) {
        StringBuilder flagString = new StringBuilder();
        for (int i = 0; i < flagNames.size(); i++) {
            int flag = flagNames.keyAt(i);
            int actual = flags & flag;
            if (actual > 0) {
                if (flagString.length() > 0) {
                    flagString.append('+');
                }
                flagString.append(flagNames.get(actual));
            }
        }
        return flagString.toString();
    }

    @Override
    public void onReportCreated(CrashReport data, Thread thread, Throwable exception) {
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        Display display = wm.getDefaultDisplay();
        String displayJson = displayToJson(display);
        CrashReport.EntrySink entrySink = data.getWriter();
        entrySink.putText(StringDecoder.decode(""), displayJson);
    }

    public final void putFlags(@NonNull Display display, @NonNull JSONObject json) throws JSONException {
        if (Build.VERSION.SDK_INT >= 17) {
            int flags = display.getFlags();
            Field[] fields = display.getClass().getFields();
            for (Field f : fields) {
                if (f.getName().startsWith(StringDecoder.decode(""))) {
                    try {
                        flagNames.put(f.getInt(null), f.getName());
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
            json.put(StringDecoder.decode(""), flagsToString(flags));
        }
    }

    @Nullable
    public final String displayToJson(@NonNull Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        JSONObject json = new JSONObject();
        try {
            putCurrentSizeRange(display, json);
            putFlags(display, json);
            putMetricsObject(display, json);
            putRealMetrics(display, json);
            putName(display, json);
            putRealSize(display, json);
            putRectSize(display, json);
            putSize(display, json);
            putRotation(display, json);
            putIsValid(display, json);

            json.put(StringDecoder.decode(""), display.getRotation())
                    .put(StringDecoder.decode(""), display.getRefreshRate());
            json.put(StringDecoder.decode(""), display.getHeight())
                    .put(StringDecoder.decode(""), display.getWidth())
                    .put(StringDecoder.decode(""), display.getPixelFormat());

            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
