package app.main.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.cynodex.api.AiImageApi;
import app.settings.keys.SyncFacade;
import client.common.model.EmojiEngineConfig;
import stub.server.BackendStub;

/** Text to image (the loading screen's mode 0): the prompt goes to ai_paint, the result poll brings the picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClipViewModelTest {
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
    public void typedPromptIsPaintedAndItsResultPosted() throws Exception {
        ClipViewModel viewModel = new ClipViewModel();
        List<AiImageApi.AiResultBean> results = new ArrayList<>();
        viewModel.getClipResult().observeForever(results::add);
        EmojiEngineConfig config = new EmojiEngineConfig(null, "1", "anime", null, null, null, null, null, null, null);

        viewModel.uploadInBackground(config, "a lighthouse at dusk", null, 0);

        long deadline = System.currentTimeMillis() + 30000;
        while (results.isEmpty() && viewModel.getErrorLiveData().getValue() == null
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(null, viewModel.getErrorLiveData().getValue());
        assertEquals(1, results.size());
        JSONObject paint = stub.paints.values().iterator().next();
        assertTrue(paint.getString("keyWord").contains("a lighthouse at dusk"));
        assertEquals("anime", paint.getString("style"));
        assertEquals(paint.getString("url"), results.get(0).getUrl());
        assertEquals(paint.getString("thumbUrl"), results.get(0).thumbUrl);
    }
}
