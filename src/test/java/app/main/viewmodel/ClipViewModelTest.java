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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.cynodex.api.AiImageApi;
import app.settings.keys.SyncFacade;
import client.common.model.EmojiEngineConfig;
import client.common.model.ExtraInfo;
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
        SyncFacade.getSettingsFile("words.prop").delete();
    }

    private static void await(ClipViewModel viewModel, List<AiImageApi.AiResultBean> results) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (results.isEmpty() && viewModel.getErrorLiveData().getValue() == null
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cat.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getPath();
    }

    @Test
    public void typedPromptIsPaintedAndItsResultPosted() throws Exception {
        ClipViewModel viewModel = new ClipViewModel();
        List<AiImageApi.AiResultBean> results = new ArrayList<>();
        viewModel.getClipResult().observeForever(results::add);
        EmojiEngineConfig config = new EmojiEngineConfig(null, "1", "anime", null, null, null, null, null, null, null);

        viewModel.uploadInBackground(config, "a lighthouse at dusk", null, 0);

        await(viewModel, results);
        assertEquals(null, viewModel.getErrorLiveData().getValue());
        assertEquals(1, results.size());
        JSONObject paint = stub.paints.values().iterator().next();
        assertTrue(paint.getString("keyWord").contains("a lighthouse at dusk"));
        assertEquals("anime", paint.getString("style"));
        assertEquals(paint.getString("url"), results.get(0).getUrl());
        assertEquals(paint.getString("thumbUrl"), results.get(0).thumbUrl);
    }

    @Test
    public void aPictureGoesWithItsPaint() throws Exception { // image to image (mode 2): no prompt, a picture
        ClipViewModel viewModel = new ClipViewModel();
        List<AiImageApi.AiResultBean> results = new ArrayList<>();
        viewModel.getClipResult().observeForever(results::add);
        EmojiEngineConfig config = new EmojiEngineConfig(null, "1", "anime", null, null, null, null, null, null, null);
        config.setImagePath(picture());

        viewModel.uploadInBackground(config, null, null, 2);

        await(viewModel, results);
        assertEquals(1, results.size());
        JSONObject paint = stub.paints.values().iterator().next();
        assertTrue(paint.getString("initImageUrl").startsWith(stub.baseUrl()));
        assertEquals(2, paint.getInt("playMode"));
    }

    @Test
    public void thePicturesWordsArePolledPast40802IntoThePrompt() throws Exception {
        // The synced setting (read under a hidden key, "" here) that has the picture uploaded and described first.
        SyncFacade.INSTANCE.store("words.prop", "=1".getBytes(StandardCharsets.UTF_8));
        ClipViewModel viewModel = new ClipViewModel();
        List<AiImageApi.AiResultBean> results = new ArrayList<>();
        viewModel.getClipResult().observeForever(results::add);
        EmojiEngineConfig config = new EmojiEngineConfig(null, "1", "anime", null, null, null, null, null, null, null);
        config.setImagePath(picture());
        ExtraInfo model = new ExtraInfo(new JSONObject().put("id", "7")
                .put("engineConfig", new JSONObject().put("keyWord", "#clip#, oil painting")), 1, "art");

        viewModel.uploadInBackground(config, null, model, 2);

        await(viewModel, results);
        assertEquals(1, results.size());
        assertEquals(2, stub.received("/ai/innovation/ai_word/record").size()); // 40802 first, then the words
        String keyWord = stub.paints.values().iterator().next().getString("keyWord");
        assertTrue(keyWord, keyWord.startsWith("stand-in server: no description of ") && keyWord.endsWith(", oil painting"));
    }
}
