package app.main.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bumptech.glide.Glide;
import com.storage.local.prefs.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.cynodex.api.AiImageApi;
import app.cynodex.api.TagRepository;
import app.launch.model.WallpaperState;
import app.main.viewmodel.SubscriptionViewModel;
import app.sdk.core.SdkFacade;
import app.settings.keys.SyncFacade;
import app.voice.LoginHelper;
import app.wallpaper.storage.SpUtils;
import base.core.wallpaper.WallpaperConfigChangeEvent;
import client.common.model.EmojiEngineConfig;
import client.lib.core.storage.JsonMapper;
import org.greenrobot.eventbus.EventBus;
import stub.server.BackendStub;

/**
 * The live wallpaper as Android's wallpaper host runs it: the manifest's service makes an engine, the engine gets
 * its surface and draws the subscribed topic's pictures in turn, resuming at the saved position and wrapping.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = LiveWallpaperTest.HostEngine.class)
public class LiveWallpaperTest {

    /** The host attaches the engine to its window and says it is not a preview; here the engine has no window. */
    @Implements(WallpaperService.Engine.class)
    public static class HostEngine {
        @Implementation
        protected boolean isPreview() {
            return false;
        }
    }

    /** The host's surface: a valid Surface and a canvas over a bitmap of the screen's size. */
    static final class HostSurface implements SurfaceHolder {
        final Surface surface = new Surface(new SurfaceTexture(0));
        final Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        int posted;

        public void addCallback(Callback callback) { }
        public void removeCallback(Callback callback) { }
        public boolean isCreating() { return false; }
        public void setType(int type) { }
        public void setFixedSize(int width, int height) { }
        public void setSizeFromLayout() { }
        public void setFormat(int format) { }
        public void setKeepScreenOn(boolean screenOn) { }
        public Canvas lockCanvas() { return canvas; }
        public Canvas lockCanvas(Rect dirty) { return canvas; }
        public void unlockCanvasAndPost(Canvas canvas) { posted++; }
        public Rect getSurfaceFrame() { return new Rect(0, 0, 320, 480); }
        public Surface getSurface() { return surface; }
    }

    private BackendStub stub;

    @Before
    public void subscribeToATopic() throws Exception {
        SdkFacade.initialize(RuntimeEnvironment.getApplication(), 1, "", false, "", 0, 0);
        Preferences.instance = null;
        stub = new BackendStub().start();
        SyncFacade.INSTANCE.store("ai_common_host.prop", stub.hostsProp().getBytes(StandardCharsets.UTF_8));
        for (String prompt : new String[]{"a red fox", "a blue whale"}) {
            EmojiEngineConfig config = new EmojiEngineConfig(null, "1", "anime", null, null, null, null, null, null, null);
            AiImageApi.INSTANCE.getPaintResult(AiImageApi.INSTANCE.submitPaint(config, prompt, null, null, 0, null, null, false).getId());
        }
        // The topics screen's list (kept in the cache the engine reads) and its subscribe toggle.
        TagRepository.INSTANCE.loadClassifiedWallpapers(-1, 0L, 99, true);
        new SubscriptionViewModel().toggleSubscribe(1L);
        // The switch keeps its state under a hidden key; the engine reads it under "subscribeSettingKey", where
        // it is put here: on, a picture every second, in order (loop mode 1).
        Preferences.getInstance().putString("subscribeSettingKey", JsonMapper.getGson().toJson(new WallpaperState(1000L, 1L, true)));
        // The slideshow stopped at the second picture last time.
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "key_loop_last_index", 1);
    }

    @After
    public void stop() {
        stub.stop();
    }

    private List<String> picturesFetched() {
        List<String> paths = new ArrayList<>();
        for (BackendStub.Received r : stub.received) {
            if (r.path.startsWith("/files/")) {
                paths.add(r.path);
            }
        }
        return paths;
    }

    @Test
    public void theEngineDrawsTheSubscribedPicturesInTurn() throws Exception {
        List<String> pictures = WallpaperUtils.INSTANCE.getSubscribedTexts();
        assertEquals(2, pictures.size());

        // Glide set up before the first turn, so that each turn's picture is fetched within its second.
        Glide.get(RuntimeEnvironment.getApplication());
        LoginHelper service = Robolectric.setupService(LoginHelper.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        HostSurface surface = new HostSurface();
        engine.onCreate(surface);
        engine.onSurfaceCreated(surface);
        engine.onSurfaceChanged(surface, 1, 320, 480);
        engine.onVisibilityChanged(true);
        int shown = surface.posted;

        for (int i = 0; i < 400 && (picturesFetched().size() < 2 || surface.posted < shown + 2); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Resumed at the saved second picture, then wrapped to the first; each one was drawn.
        List<String> fetched = picturesFetched();
        assertTrue(pictures.get(1).endsWith(fetched.get(0)));
        assertTrue(pictures.get(0).endsWith(fetched.get(1)));
        assertTrue(surface.posted >= shown + 2);

        // New subscriptions start the slideshow over at the first picture.
        EventBus.getDefault().post(new WallpaperConfigChangeEvent(null, true, false));
        assertEquals(0, SpUtils.getInt(RuntimeEnvironment.getApplication(), "key_loop_last_index"));
        engine.onDestroy();
    }

    @Test
    public void aSurfaceCreatedAgainKeepsTheEngineRunning() {
        LoginHelper service = Robolectric.setupService(LoginHelper.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        HostSurface surface = new HostSurface();
        engine.onCreate(surface);
        engine.onSurfaceCreated(surface);
        // The host makes the surface again for the same engine, which is already subscribed to the settings.
        engine.onSurfaceCreated(surface);
        engine.onDestroy();
    }
}
