package core.base.stats.report;

import android.os.Bundle;

import app.sdk.core.SdkFacade;

/**
 * The screens' events: a click (page, action and up to 15 more values), a view shown (up to 11 values) and
 * a page (up to 9 values), each handed to the app's event hub with the values that are set. The callers pass
 * the values in Kotlin's default-argument form: a trailing mask of the values left out (null) and a marker.
 */
public final class AnalyticsReporter {
    // The flags of the screens' events, as the splash sends its own.
    public static final int FLAGS = 67244405;

    public static void track(String page, String action, String v3, String v4, String v5, String v6, String v7,
                             String v8, String v9, String v10, String v11, String v12, String v13, String v14,
                             String v15, String v16, String v17, int mask, Object marker) {
        report("click", page, action, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15, v16, v17);
    }

    // The shorter click form (page, action and up to 13 more values).
    public static void track(String page, String action, String v3, String v4, String v5, String v6, String v7,
                             String v8, String v9, String v10, String v11, String v12, String v13, String v14,
                             String v15, int mask, Object marker) {
        report("click", page, action, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15);
    }

    public static void trackView(String page, String action, String v3, String v4, String v5, String v6,
                                 String v7, String v8, String v9, String v10, String v11, int mask, Object marker) {
        report("view", page, action, v3, v4, v5, v6, v7, v8, v9, v10, v11);
    }

    // The view form with up to 13 values (the paywall's).
    public static void trackView(String page, String action, String v3, String v4, String v5, String v6,
                                 String v7, String v8, String v9, String v10, String v11, String v12, String v13,
                                 int mask, Object marker) {
        report("view", page, action, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13);
    }

    // A purchase step (page, action, up to 13 more values and the goods' price).
    public static void trackPay(String page, String action, String v3, String v4, String v5, String v6, String v7,
                                String v8, String v9, String v10, String v11, String v12, String v13, String v14,
                                String v15, double amount, int mask, Object marker) {
        report("pay", page, action, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15, String.valueOf(amount));
    }

    public static void trackPage(String page, String action, String v3, String v4, String v5, String v6,
                                 String v7, String v8, String v9, int mask, Object marker) {
        report("page", page, action, v3, v4, v5, v6, v7, v8, v9);
    }

    static void report(String kind, String page, String action, String... values) {
        Bundle bundle = new Bundle();
        bundle.putString("page", page);
        bundle.putString("action", action);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                bundle.putString("v" + (i + 3), values[i]);
            }
        }
        SdkFacade.dispatchEvent(kind, FLAGS, bundle);
    }
}
