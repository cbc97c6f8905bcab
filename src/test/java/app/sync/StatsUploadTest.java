package app.sync;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

import app.core.startup.ProcessHelper;
import app.filecache.ObjectFileStore;
import app.sdk.core.SdkFacade;
import app.settings.keys.SyncFacade;
import app.stats.channel.SessionTracker;
import app.stats.channel.StatsBootstrap;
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
        // The start's stats step (CameraApp.onCreate -> ProcessHelper.initCrashHandler -> ActionFactory.init ->
        // StatsBootstrap.init); in the started app CameraApp returns before it (its crash/push process check
        // compares the process name with hidden suffixes, which read empty). It registers
        // the session tracker on the first start of the stats side (static state outlives a test's Application).
        boolean first = !StatsBootstrap.initialized;
        new ProcessHelper().initCrashHandler(app);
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

    private static boolean kept(String file, int id, String marker) throws Exception {
        for (Object e : ObjectFileStore.load(ObjectFileStore.fileOf(file))) {
            EventRecord event = (EventRecord) e;
            if (event.id == id && (marker == null || event.values.contains(marker))) {
                return true;
            }
        }
        return false;
    }

    // The upload's device header name is hidden (it reads empty, which okhttp refuses), so no batch leaves the
    // app: each one fails and is written back to the queue file, as a batch refused by the server would be.
    @Test
    public void reportedEventsAreQueuedAndAFailedBatchIsKept() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        Bundle values = new Bundle();
        values.putString("marker", "kept-123");
        // An app event, as the program reports it (SdkFacade.dispatchEvent -> the stats listener -> the default action).
        SdkFacade.dispatchEvent("", 67301749, values);
        ReportService.getInstance().flush();
        String file = ReportService.getInstance().primary.getFilePath();
        assertTrue("the failed batch went back to the file", waitFor(() ->
                kept(file, 84019829, null) && kept(file, 67301749, "kept-123") && !ReportService.getInstance().primary.busy.get()));
        assertTrue(stub.received(EVENTS_PATH).isEmpty());
    }
}
