package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import app.filecache.ObjectFileStore;
import app.sdk.core.SdkFacade;
import app.settings.keys.SyncFacade;
import app.stats.channel.SessionTracker;
import app.stats.channel.StatsBootstrap;
import app.stats.channel.StatsReporter;
import app.strings.ActionFactory;
import client.core.integration.sdk.config.UrlConfig;
import report.core.ReportService;
import shared.data.event.EventRecord;
import stub.server.BackendStub;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatsUploadTest {
    private static final String EVENTS_PATH = "/phoenix/events/put/6";
    private BackendStub stub;
    private Application app;

    @Before
    public void startStats() throws Exception {
        stub = new BackendStub().start();
        app = RuntimeEnvironment.getApplication();
        SdkFacade.initialize(app, 1, "", false, "", 0, 0);
        pointEventsAt(stub.baseUrl() + EVENTS_PATH.substring(1));
        // The start's attribution step (ProcessHelper.initCrashHandler); it registers the session tracker on
        // the first start of the stats side (static state outlives a test's Application).
        boolean first = !StatsBootstrap.initialized;
        ActionFactory.init(app, UrlConfig.class);
        if (!first) {
            SessionTracker.register(app);
        }
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    private void pointEventsAt(String url) {
        SyncFacade.INSTANCE.store("base_host.prop", ("event_url=" + url + "\n").getBytes());
    }

    // Lets the uploaders' handler threads and the upload pool run, with the clock moving, until done or 20 s.
    private boolean waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (done.call()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
        return done.call();
    }

    private static boolean sentEvent(List<BackendStub.Received> uploads, int id, String marker) throws Exception {
        for (BackendStub.Received upload : uploads) {
            JSONArray events = new JSONObject(upload.body).getJSONArray("events");
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                if (event.getInt("id") == id && (marker == null || event.getJSONObject("values").toString().contains(marker))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void startedActivityIsReportedToTheServerInABatch() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue("the session event reached the stand-in", waitFor(() -> sentEvent(stub.received(EVENTS_PATH), 84019829, null)));
        JSONObject batch = new JSONObject(stub.received(EVENTS_PATH).get(0).body);
        assertEquals(String.valueOf(SdkFacade.appId), batch.getString("app"));
        assertTrue(batch.getJSONArray("events").length() <= 100);
    }

    @Test
    public void failedUploadIsKeptAndSentLater() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        pointEventsAt("http://127.0.0.1:" + closedPort + EVENTS_PATH);
        Bundle values = new Bundle();
        values.putString("marker", "kept-123");
        StatsReporter.getInstance().logWithBundle(67301749, values);
        ReportService.getInstance().flush();
        String file = ReportService.getInstance().primary.getFilePath();
        assertTrue("the failed batch went back to the file", waitFor(() -> {
            for (Object e : ObjectFileStore.load(ObjectFileStore.fileOf(file))) {
                if (((EventRecord) e).values.contains("kept-123")) {
                    return !ReportService.getInstance().primary.busy.get();
                }
            }
            return false;
        }));
        assertTrue(stub.received(EVENTS_PATH).isEmpty());

        pointEventsAt(stub.baseUrl() + EVENTS_PATH.substring(1));
        ReportService.getInstance().flush();
        assertTrue("sent later", waitFor(() -> sentEvent(stub.received(EVENTS_PATH), 67301749, "kept-123")));
    }
}
