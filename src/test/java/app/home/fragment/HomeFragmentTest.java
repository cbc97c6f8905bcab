package app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.history.HistoryDaoHolder;
import app.core.history.entity.PictureHistoryRecord;
import app.settings.keys.SyncFacade;
import core.app.model.tab.TabConfig;
import core.app.model.tab.TabItem;
import core.app.model.tab.TabType;
import platform.common.model.RecentItem;
import stub.server.BackendStub;

/** Image to image: a recent picture shows in the home page's row, and a long press deletes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeFragmentTest {
    private BackendStub stub;
    private final ExecutorService io = Executors.newSingleThreadExecutor(); // Room refuses the main thread

    @Before
    public void pointHostsAtStandIn() throws Exception {
        stub = new BackendStub().start();
        SyncFacade.INSTANCE.store("ai_common_host.prop", stub.hostsProp().getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stop() {
        stub.stop();
        io.shutdown();
    }

    private static void settle(HomeFragment fragment, int expected) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        do {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        } while (fragment.filterItems.size() != expected && System.currentTimeMillis() < deadline);
    }

    @Test
    public void longPressDeletesARecentImage() throws Exception {
        io.submit(() -> HistoryDaoHolder.INSTANCE.getHistoryDao()
                .insert(new PictureHistoryRecord(0L, 1L, 1L, "/sdcard/cat.jpg", null))).get();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabItem tab = new TabItem(TabType.getHomeType(), new TabConfig(TabType.getHomeType(), TabType.getHomeType()));
        HomeFragment fragment = HomeFragment.factory.newInstance(tab);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle(fragment, 2);
        assertEquals(2, fragment.filterItems.size()); // the "add" entry, then the recent picture
        RecentItem recent = fragment.filterItems.get(1);
        assertEquals("/sdcard/cat.jpg", recent.getImage().getUserLocalFilePath());

        assertTrue((Boolean) new FilterItemReference(fragment).invoke(recent)); // what the cell's long press calls
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_negative).performClick(); // "Delete"
        settle(fragment, 1);

        assertEquals(1, fragment.filterItems.size());
        assertEquals(0, (int) io.submit(() -> HistoryDaoHolder.INSTANCE.getHistoryDao().getAll().size()).get());
    }
}
