package chat.core.feature.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.voice.DeepLinkRouterActivity;
import app.voice.H5PageActivity;
import app.voice.SpeechActivity;
import app.voice.VoiceSearchActivity;
import app.voice.WallpaperHostActivity;
import lib.base.common.deeplink.DeepLinkHolder;

// A deep link per route: DeepLinkHolder hands it through the router's launcher to DeepLinkRouterActivity,
// which opens the route's screen with the link's query parameters as extras.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkRouterTest {

    @Test
    public void eachRouteOpensItsScreenWithExtras() {
        DeepLinkHolder.helper.attach(DeepLinkRouter.INSTANCE.createLauncher());
        Object[][] routes = {
                {"home", VoiceSearchActivity.class},
                {"h5page", H5PageActivity.class},
                {"create", SpeechActivity.class},
                {"subscribe_topic", WallpaperHostActivity.class},
        };
        Application app = RuntimeEnvironment.getApplication();
        for (Object[] route : routes) {
            String link = "xapplink://com.chatandroid.xcaigptcts/" + route[0] + "?url="
                    + Uri.encode("http://127.0.0.1/x") + "&title=T" + route[0];
            DeepLinkHolder.navigate(link, app, "test");
            Intent toRouter = shadowOf(app).getNextStartedActivity();
            assertEquals(DeepLinkRouterActivity.class.getName(), toRouter.getComponent().getClassName());

            Activity router = Robolectric.buildActivity(DeepLinkRouterActivity.class, toRouter).create().get();
            Intent opened = shadowOf(router).getNextStartedActivity();
            assertEquals(((Class<?>) route[1]).getName(), opened.getComponent().getClassName());
            assertEquals("http://127.0.0.1/x", opened.getStringExtra("url"));
            assertEquals("T" + route[0], opened.getStringExtra("title"));
        }
    }

    @Test
    public void anUnknownRouteOpensNothing() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xapplink://com.chatandroid.xcaigptcts/nowhere"));
        Activity router = Robolectric.buildActivity(DeepLinkRouterActivity.class, link).create().get();
        assertEquals(null, shadowOf(router).getNextStartedActivity());
    }
}
