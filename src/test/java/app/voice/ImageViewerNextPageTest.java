package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import app.cynodex.api.AiImageApi;
import app.settings.keys.SyncFacade;
import client.common.model.EmojiEngineConfig;
import client.common.model.WallpaperBean;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stub.server.BackendStub;

/** The result page's next page of my works: LoadDataBlock runs ShareTextCoroutine, which asks getMyWallpapers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageViewerNextPageTest {
    private BackendStub stub;

    @Before
    public void pointHostsAtStandIn() throws Exception {
        stub = new BackendStub().start();
        SyncFacade.INSTANCE.store("ai_common_host.prop", stub.hostsProp().getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stop() {
        stub.stop();
    }

    @Test
    public void nextPageOfMyWorksIsAppended() throws Exception {
        // Two works of this (not signed-in) user on the stand-in server, each with its picture made.
        for (String prompt : new String[]{"a red fox", "a blue whale"}) {
            EmojiEngineConfig config = new EmojiEngineConfig(null, "1", "anime", null, null, null, null, null, null, null);
            String id = AiImageApi.INSTANCE.submitPaint(config, prompt, null, null, 0, null, null, false).getId();
            AiImageApi.INSTANCE.getPaintResult(id);
        }
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class).get();
        viewer.dataId = 0;
        viewer.currentIndex = 0;
        viewer.viewPager = new ViewPager2(viewer);

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, viewer.new LoadDataBlock(null));

        assertEquals(2, viewer.resultHolder.getItems().size());
        assertEquals(2, viewer.allItems.size());
        assertEquals(2, viewer.displayItems.size());
        assertEquals(2L, viewer.dataId);
        for (WallpaperBean work : viewer.allItems) {
            assertTrue(work.getCoverUrl().startsWith(stub.baseUrl()));
        }
        assertEquals("/v1/user/wallpaper/mine", stub.received.get(stub.received.size() - 1).path);
    }
}
