/*
 * Holds the fixed table mapping deep-link paths to activity classes, built once when the class
 * initializes.
 */
package chat.core.feature.router;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import android.app.Activity;

import java.util.Map;

import app.voice.H5PageActivity;

import app.core.startup.ActivityLauncher;

public final class RouteTable {
    public static final Map<String, Class<? extends Activity>> routes = buildRoutes();

    public static final Map getRoutes() {
        return routes;
    }

    // Maps each deep link path to the activity that handles it.
    public static final Map<String, Class<? extends Activity>> buildRoutes() {
        // mapOf keeps insertion order, and DeepLinkRouter numbers routes by that order, so home
        // gets code 0 and subscribe_topic gets 3. The three launcher classes are read only once,
        // at initialization.
        return (Map) MapsKt.mapOf(
                TuplesKt.to("home", ActivityLauncher.INSTANCE.getSecondaryActivityClass()),
                TuplesKt.to("h5page", H5PageActivity.class),
                TuplesKt.to("create", ActivityLauncher.INSTANCE.getPrimaryActivityClass()),
                TuplesKt.to("subscribe_topic", ActivityLauncher.INSTANCE.getTertiaryActivityClass())
        );
    }
}
