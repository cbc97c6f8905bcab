/*
 * Resolves incoming deep-link intents to activity classes. When the class loads, it walks
 * RouteTable's routes in order. For each route it stores the activity under the route's index and
 * registers the path with the UriMatcher under that same index. routeIntent then matches an
 * intent's URI, points the intent at the matching activity and copies the query parameters into
 * extras.
 */
package chat.core.feature.router;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import lib.base.common.navigation.IntentHandler;

public final class DeepLinkRouter {
    public static final DeepLinkRouter INSTANCE = new DeepLinkRouter();

    public static final Map<Integer, Class<? extends Activity>> routes = new LinkedHashMap<>();
    /**
     * -1 is the code match returns for an unmatched URI, which routeIntent tests for.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(-1);

    // Each route's position in the route table serves as its UriMatcher code.
    static {
        for (Iterator iterator = CollectionsKt.withIndex(RouteTable.getRoutes().entrySet()).iterator(); iterator.hasNext();) {
            IndexedValue entry = (IndexedValue) iterator.next();
            ((Map) routes).put(entry.getIndex(), ((Map.Entry) entry.getValue()).getValue());
            uriMatcher.addURI("com.chatandroid.xcaigptcts", (String) ((Map.Entry) entry.getValue()).getKey(), entry.getIndex());
        }
    }

    public final IntentHandler createLauncher() {
        return new Launcher();
    }

    /**
     * Changes and returns the given intent, or returns null when its data URI is absent, blank or
     * unmatched. Example: the app's authority with path h5page and query url=x gives code 1,
     * target H5PageActivity and extra url holding x.
     */
    public final Intent routeIntent(Context context, Intent intent) {
        Uri uri = intent.getData();
        String uriStr = uri == null ? null : uri.toString();
        if (uriStr == null || StringsKt.isBlank(uriStr)) {
            return null;
        }
        int code = uriMatcher.match(uri);
        if (code == -1) {
            return null;
        }
        intent.setClass(context, MapsKt.getValue(routes, code));
        if (uri != null) {
            Iterable<String> key = uri.getQueryParameterNames();
            if (key != null) {
                for (String key2 : key) {
                    intent.putExtra(key2, uri.getQueryParameter(key2));
                }
            }
        }
        return intent;
    }
}
