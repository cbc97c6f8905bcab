package app.gallery.discover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.util.List;

import app.cynodex.api.AiImageApi;
import app.cynodex.api.TagRepository;
import app.main.wallpaper.dialog.WallpaperOptionsDialog;
import app.gallery.adapter.DiscoverAdapter;
import app.sdk.core.SdkFacade;
import app.settings.keys.SyncFacade;
import app.voice.DiscoverActivity;
import app.voice.PagerActivity;
import app.voice.PermissionActivity;
import client.common.model.EmojiEngineConfig;
import client.common.model.ExtraInfo;
import com.storage.local.prefs.Preferences;
import stub.server.BackendStub;

/**
 * The discover screen's grid shows the stand-in server's pictures and opens the pager on a click; a picture's page
 * (as the pager makes it) asks for storage, saves the picture, opens the share dialog and sets the picture as the
 * wallpaper where the options dialog says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscoverFragmentTest {
    private BackendStub stub;

    @Before
    public void pointHostsAtStandIn() throws Exception {
        SdkFacade.initialize(RuntimeEnvironment.getApplication(), 1, "", false, "", 0, 0);
        Preferences.instance = null;
        TagRepository.INSTANCE.prefs().edit().clear().commit(); // an earlier test's cached pages (kept for an hour)
        stub = new BackendStub().start();
        SyncFacade.INSTANCE.store("ai_common_host.prop", stub.hostsProp().getBytes(StandardCharsets.UTF_8));
        for (String prompt : new String[]{"a red fox", "a blue whale"}) {
            EmojiEngineConfig config = new EmojiEngineConfig(null, "1", "anime", null, null, null, null, null, null, null);
            AiImageApi.INSTANCE.getPaintResult(AiImageApi.INSTANCE.submitPaint(config, prompt, null, null, 0, null, null, false).getId());
        }
    }

    @After
    public void stop() {
        stub.stop();
    }

    @Test
    public void theDiscoverScreenShowsTheServedPicturesAndOpensThePager() throws Exception {
        DiscoverActivity activity = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(2131296488) instanceof DiscoverFragment);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        DiscoverAdapter adapter = (DiscoverAdapter) grid.getAdapter();
        for (int i = 0; i < 200 && !"a red fox".equals(adapter.getItems().get(0).getName()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, adapter.getItems().size());
        assertTrue(adapter.getItems().get(0).getIcon().startsWith(stub.baseUrl()));

        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(PagerActivity.class.getName(), pager.getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // MediaStore decodes the saved picture with ImageDecoder
    public void aPicturesPageSavesSharesAndSetsItAsTheWallpaper() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PicturePreviewFragment page = PicturePreviewFragment.Companion.newInstance(0, "-1", "anime",
                TagRepository.INSTANCE.loadWallpapers(0L, 15, -1, true).getItems());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // Download without storage: the permission screen asks for it.
        activity.findViewById(2131297725).performClick();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(permission).getLastRequestedPermission().requestedPermissions);

        // Download (storage allowed): the picture goes into the device's pictures.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(2131297725).performClick();
        for (int i = 0; i < 200 && shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());

        // Share opens the share dialog.
        activity.findViewById(2131297773).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getChildFragmentManager().findFragmentByTag("ShareFriendsFragmentTag") != null);

        activity.findViewById(2131297764).performClick();
        DialogFragment dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WallpaperOptionsDialog");
        }
        dialog.requireView().findViewById(app.main.R.id.tv_set_as_wallpaper).performClick();
        assertTrue(dialog instanceof WallpaperOptionsDialog);
        assertTrue(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertTrue(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_LOCK) == null);
    }

    @Test
    public void aPicturesPageLoadsThePictureWhenItsSmallCopyFails() throws Exception {
        List<ExtraInfo> items = TagRepository.INSTANCE.loadWallpapers(0L, 15, -1, true).getItems();
        items.get(0).icon = stub.baseUrl() + "files/missing.png";
        String picture = Uri.parse(items.get(0).url).getPath();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PicturePreviewFragment page = PicturePreviewFragment.Companion.newInstance(0, "-1", "anime", items);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        for (int i = 0; i < 200 && stub.received(picture).isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, stub.received("/files/missing.png").size());
        assertEquals(1, stub.received(picture).size());
    }
}
