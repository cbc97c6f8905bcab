package sdk.update.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;


import java.util.List;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.startup.StateObservable;
import app.settings.keys.SyncFacade;
import com.common.app.Attribution;
import app.download.cache.DownloadInfo;
import app.core.startup.OnceRunner;
import app.download.manager.TaskManager;
import client.core.integration.sdk.config.DownloadTaskManager;
import sdk.update.BaseUpdateWorker;
import sdk.update.UpdateChecker;
import client.core.integration.sdk.config.AdProviderConfig;
import sdk.update.ContextCallback;
import sdk.update.model.UpdateInfo;
import stub.server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class UpdateReceiverTest {
    private BackendStub server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TaskManager.instance = null;
        DownloadTaskManager.instance = null;
        // Set up once per process: an earlier test's start did it on another Application.
        UpdateReceiver.instance = new UpdateReceiver();
        OnceRunner.started.set(false);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 5;
        server = new BackendStub().start();
        // The update server is the one that the synced settings name (base_host.prop official_url).
        SyncFacade.INSTANCE.store("base_host.prop", ("official_url=" + server.baseUrl() + "update\n").getBytes());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static class Worker extends BaseUpdateWorker {
        volatile UpdateInfo offered;

        Worker(Context context) {
            super(context, "test");
        }

        @Override
        public void onUpdateReady(UpdateInfo info) {
            offered = info;
        }
    }

    private List<DownloadInfo> check(Worker worker) throws Exception {
        final Object[] list = new Object[1];
        UpdateReceiver.getInstance().checkForUpdate(app, app.getPackageName(), worker,
                new ContextCallback<List<DownloadInfo>>(app) {
                    @Override
                    public void onResult(Context context, List<DownloadInfo> result) {
                        list[0] = result;
                    }
                }, new UpdateReceiver.NoUpdateCallback(app));
        for (int i = 0; i < 200 && (list[0] == null || worker.offered == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return (List<DownloadInfo>) list[0];
    }

    @Test
    public void offersNewerVersionAndIgnoresOlder() throws Exception {
        // As the started app does: once the splash knows the attribution, CameraApp sets the update up with
        // the app's own config (ProcessHelper.initTracking).
        StateObservable.INSTANCE.notifyState(Attribution.Type.ORGANIC);
        assertTrue(UpdateReceiver.getInstance().getConfig() instanceof AdProviderConfig);
        // The main screen's start (OnStartCoroutine) asks the server (no release yet).
        UpdateChecker.check();
        for (int i = 0; i < 200 && server.received("/update").isEmpty(); i++) {
            Thread.sleep(25);
        }
        assertEquals(app.getPackageName(), new JSONObject(server.received("/update").get(0).body).getString("packageName"));

        server.setRelease(app.getPackageName(), 3, server.baseUrl() + "files/app-3.apk");
        Worker older = new Worker(app);
        List<DownloadInfo> offers = check(older);
        assertNotNull(offers);
        assertEquals(3, offers.get(0).status);
        assertNull(older.offered);

        server.setRelease(app.getPackageName(), 7, server.baseUrl() + "files/app-7.apk");
        Worker newer = new Worker(app);
        check(newer);
        assertNotNull(newer.offered);
        assertEquals(7, newer.offered.versionCode);
        assertEquals(app.getPackageName(), newer.offered.versionName);
    }
}
