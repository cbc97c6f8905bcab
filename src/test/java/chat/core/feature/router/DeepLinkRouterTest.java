package chat.core.feature.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import lib.base.common.deeplink.DeepLinkHolder;
import lib.base.common.navigation.IntentHandler;

/**
 * A deep link per route: DeepLinkHolder hands it to DeepLinkRouterActivity (through the launcher that the app
 * attaches at start), which opens the route's screen with the link's query parameters as extras. The router
 * compiles only once every route's screen does; until then the test is skipped (so it names them by
 * class name).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkRouterTest {
    static final String BASE = "xapplink://com.chatandroid.xcaigptcts/";

    @Test
    public void eachRouteOpensItsScreenWithExtras() throws Exception {
        Class<? extends Activity> router = routerClass();
        Class<?> routerType = Class.forName("chat.core.feature.router.DeepLinkRouter");
        Object launcher = routerType.getMethod("createLauncher").invoke(routerType.getField("INSTANCE").get(null));
        DeepLinkHolder.helper.attach((IntentHandler) launcher);
        String[][] routes = {
                {"home", "app.voice.VoiceSearchActivity"},
                {"h5page", "app.voice.H5PageActivity"},
                {"create", "app.voice.SpeechActivity"},
                {"subscribe_topic", "app.voice.WallpaperHostActivity"},
        };
        for (String[] route : routes) {
            String link = BASE + route[0] + "?url=" + Uri.encode("http://127.0.0.1/x") + "&title=T" + route[0];
            Application app = RuntimeEnvironment.getApplication();
            DeepLinkHolder.navigate(link, app, "test");
            Intent toRouter = shadowOf(app).getNextStartedActivity();
            assertEquals(router.getName(), toRouter.getComponent().getClassName());
            assertEquals(link, toRouter.getDataString());

            Activity routerActivity = Robolectric.buildActivity(router, toRouter).create().get();
            Intent opened = shadowOf(routerActivity).getNextStartedActivity();
            assertNotNull(route[0], opened);
            assertEquals(route[1], opened.getComponent().getClassName());
            assertEquals("http://127.0.0.1/x", opened.getStringExtra("url"));
            assertEquals("T" + route[0], opened.getStringExtra("title"));
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> routerClass() {
        try {
            return (Class<? extends Activity>) Class.forName("app.voice.DeepLinkRouterActivity");
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException("the route screens are not in the build yet", e);
            return null;
        }
    }
}
