package chat.core.feature.router;

import support.Pairs;
import support.collections.MapUtils;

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
        return MapUtils.mapOf(
                Pairs.of("home", ActivityLauncher.INSTANCE.getSecondaryActivityClass()),
                Pairs.of("h5page", H5PageActivity.class),
                Pairs.of("create", ActivityLauncher.INSTANCE.getPrimaryActivityClass()),
                Pairs.of("subscribe_topic", ActivityLauncher.INSTANCE.getTertiaryActivityClass())
        );
    }
}
