package sdk.update.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;


import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads.AdProvider;
import app.download.cache.AbstractDownloader;
import app.download.cache.DownloadInfo;
import app.download.manager.TaskManager;
import client.core.integration.sdk.config.DownloadTaskManager;
import sdk.update.AdCallback;
import sdk.update.BaseUpdateWorker;
import sdk.update.ContextCallback;
import sdk.update.model.UpdateInfo;
import stub.server.BackendStub;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateReceiverTest {
    private BackendStub server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TaskManager.instance = null;
        DownloadTaskManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 5;
        server = new BackendStub().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private final AdProvider config = new AdProvider() {
        @Override
        public int getThemeColor() {
            return 0;
        }

        @Override
        public Drawable getBackground(Context context) {
            return null;
        }

        @Override
        public AbstractDownloader createDownloader() {
            return DownloadTaskManager.getInstance(app);
        }

        @Override
        public String getOfficialUrl() {
            return server.baseUrl() + "update";
        }

        @Override
        public boolean isEnabled(Context context) {
            return true;
        }

        @Override
        public AdCallback getAdCallback() {
            return null;
        }
    };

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
        UpdateReceiver.getInstance().init(app, config);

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
