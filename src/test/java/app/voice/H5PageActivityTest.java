package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JsResult;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import app.jsbridge.JsBridge;
import browser.tersearch.ui.ExternalUrlHandler;
import app.web.dialog.WebPermissionDialog;
import core.web.jsbridge.base.impl.WebBridge;
import sdk.web.bridge.action.JsActionNames;

/**
 * The web screen with a page from a server on this machine. Robolectric's WebView runs no page, so the test
 * plays the page's part: it hands the page's alert to the screen's chrome client, answers the dialog, and
 * makes the page's bridge calls on the objects that the screen put on the WebView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5PageActivityTest {
    static final String PAGE = "<html><body><script>"
            + "alert('Hello from the page');"
            + "WebBridge.postMessage('checkIsInstalled', '{\"packageName\":\"com.ai.app\"}', '1');"
            + "</script></body></html>";

    HttpServer server;
    String pageUrl;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page.html", exchange -> {
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        pageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/page.html";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void pageLoadsAnswersAlertAndBridge() throws Exception {
        Intent intent = new Intent().putExtra(H5PageActivity.EXTRA_URL, pageUrl).putExtra(H5PageActivity.EXTRA_TITLE, "Help");
        H5PageActivity activity = Robolectric.buildActivity(H5PageActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(pageUrl, web.getLastLoadedUrl());
        assertEquals("Help", activity.getTitle().toString());

        String page = fetch(web.getLastLoadedUrl());
        Matcher alert = Pattern.compile("alert\\('([^']*)'\\)").matcher(page);
        assertTrue(alert.find());

        final boolean[] answered = new boolean[1];
        JsResult result = new JsResult(r -> answered[0] = r.getResult());
        assertTrue(web.getWebChromeClient().onJsAlert(activity.webView, pageUrl, alert.group(1), result));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hello from the page", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answered[0]);

        JsBridge bridge = (JsBridge) web.getJavascriptInterface(H5PageActivity.BRIDGE_NAME);
        assertTrue(bridge.isPackageInstalled("com.ai.app"));

        Matcher call = Pattern.compile("WebBridge\\.postMessage\\('(\\w+)', '([^']*)', '(\\w+)'\\)").matcher(page);
        assertTrue(call.find());
        WebBridge.Dispatcher dispatcher = (WebBridge.Dispatcher) web.getJavascriptInterface(WebBridge.NAME);
        assertEquals("true", dispatcher.postMessage(call.group(1), call.group(2), call.group(3)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.getLastEvaluatedJavascript().contains("onCallback(\"1\",\"OK\",\"true\")"));

        // The page asks for the location: the web permission dialog asks the user, who shares it.
        final boolean[] shared = new boolean[1];
        web.getWebChromeClient().onGeolocationPermissionsShowPrompt(pageUrl, (origin, allow, retain) -> shared[0] = allow);
        WebPermissionDialog prompt = (WebPermissionDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.descriptionText.getText().toString().startsWith(pageUrl + " "));
        prompt.confirmButton.performClick();
        assertTrue(shared[0]);
        assertFalse(prompt.isShowing());
    }

    @Test
    public void aPageFromADeepLinkGetsNoBridge() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xapplink://com.chatandroid.xcaigptcts/h5page?url=" + Uri.encode(pageUrl)));
        Intent routed = shadowOf(Robolectric.buildActivity(DeepLinkRouterActivity.class, link).create().get()).getNextStartedActivity();
        H5PageActivity activity = Robolectric.buildActivity(H5PageActivity.class, routed).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(pageUrl, web.getLastLoadedUrl());
        assertEquals(null, web.getJavascriptInterface(H5PageActivity.BRIDGE_NAME));
        WebBridge.Dispatcher dispatcher = (WebBridge.Dispatcher) web.getJavascriptInterface(WebBridge.NAME);
        assertEquals("", dispatcher.postMessage(JsActionNames.GET_SYSTEM_INFO, "", "1"));
    }

    @Test
    public void anIntentLinkIntoTheAppStartsNoComponentItNames() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(ExternalUrlHandler.launchIntentUrl(app,
                "intent:#Intent;package=com.ai.app;component=com.other.app/.Private;end"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ai.app", started.getPackage());
        assertEquals(null, started.getComponent());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
