package app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.history.HistoryDaoHolder;
import app.core.history.entity.PictureHistoryRecord;
import android.content.Intent;

import app.cynodex.api.AiImageApi;
import app.settings.keys.SyncFacade;
import app.voice.LoadingActivity;
import app.voice.VoiceSearchActivity;
import app.voice.abc;
import camera.core.common.VipManager;
import client.common.model.EmojiEngineConfig;
import com.privacy.agreement.guard.PrivacyGuard;
import core.app.model.tab.TabConfig;
import core.app.model.tab.TabItem;
import core.app.model.tab.TabType;
import platform.common.model.RecentItem;
import stub.server.BackendStub;

/**
 * Image to image: a recent picture shows in the home page's row, is picked and painted from; a long press deletes it;
 * the category button starts the category picker.
 */
@RunWith(RobolectricTestRunner.class)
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
        VipManager.INSTANCE.setForceVip(false);
    }

    @Test
    public void aPickedRecentPictureGoesToTheLoadingScreen() throws Exception {
        PrivacyGuard.agree(RuntimeEnvironment.getApplication());
        VipManager.INSTANCE.setForceVip(true); // the test's own call: a paid user, no quota dialog
        // One finished painting on the server (its style is the model offered), one recent picture on the device.
        EmojiEngineConfig style = new EmojiEngineConfig(null, "1", "anime", null, null, null, null, null, null, null);
        AiImageApi.INSTANCE.getPaintResult(AiImageApi.INSTANCE.submitPaint(style, "a red fox", null, null, 0, null, null, false).getId());
        io.submit(() -> HistoryDaoHolder.INSTANCE.getHistoryDao()
                .insert(new PictureHistoryRecord(0L, 1L, 1L, "/sdcard/cat.jpg", null))).get();

        VoiceSearchActivity activity = Robolectric.buildActivity(VoiceSearchActivity.class).setup().get();
        activity.presenter.getBinding().pager.setCurrentItem(2, false);
        HomeFragment page = (HomeFragment) activity.presenter.fragments.get(2);
        for (int i = 0; i < 100 && (page.selectedSource == null || page.filterItems.size() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        new FilterClickReference(page).invoke(page.filterItems.get(1)); // what the recent picture's cell calls on a tap

        Intent started = null;
        for (int i = 0; i < 2 && started == null; i++) { // the first tap picks the create button, the next creates
            activity.findViewById(R.id.speak_button).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
        EmojiEngineConfig sent = page.selectedSource.getInfo().getEngineConfig();
        assertEquals("/sdcard/cat.jpg", sent.getImagePath());
        assertEquals("anime", sent.getStyle());
    }

    @Test
    public void theCategoryButtonStartsThePicker() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabItem tab = new TabItem(TabType.getHomeType(), new TabConfig(TabType.getHomeType(), TabType.getHomeType()));
        HomeFragment fragment = HomeFragment.factory.newInstance(tab);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.requireView().findViewById(2131296506).performClick();
        assertEquals(abc.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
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
