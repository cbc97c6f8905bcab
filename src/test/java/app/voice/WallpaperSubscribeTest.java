package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.adapter.WallpaperSubjectAdapter;
import com.ai.event.GrantWallpaperServiceEvent;
import com.storage.local.prefs.Preferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import app.sdk.core.SdkFacade;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import app.cynodex.api.AiImageApi;
import app.main.viewmodel.SubscriptionViewModel;
import app.settings.keys.SyncFacade;
import client.common.model.EmojiEngineConfig;
import stub.server.BackendStub;

/**
 * The wallpaper topics screen, opened by its deep link: WallpaperHostActivity shows WallpaperSubjectFragment, whose
 * list comes from the stand-in server (v1/wallpaper/list); subscribing first asks for the app's live wallpaper, and
 * the subscribe completes when the wallpaper service's engine reports that it runs. A topic opens its page, whose
 * button toggles the saved subscription and whose pictures open the preview pager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpaperSubscribeTest {
    private BackendStub stub;

    @Before
    public void pointHostsAtStandIn() throws Exception {
        // Settings of this test's application only.
        SdkFacade.initialize(RuntimeEnvironment.getApplication(), 1, "", false, "", 0, 0);
        Preferences.instance = null;
        stub = new BackendStub().start();
        SyncFacade.INSTANCE.store("ai_common_host.prop", stub.hostsProp().getBytes(StandardCharsets.UTF_8));
        // Two finished pictures in the style "anime": the server's one topic (classify 1).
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
    public void theTopicsLinkListsSubscribesAndOpensATopic() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xapplink://com.chatandroid.xcaigptcts/subscribe_topic"));
        Activity router = Robolectric.buildActivity(DeepLinkRouterActivity.class, link).create().get();
        Intent opened = shadowOf(router).getNextStartedActivity();
        ActivityController<WallpaperHostActivity> controller = Robolectric.buildActivity(WallpaperHostActivity.class, opened).setup();
        WallpaperHostActivity activity = controller.get();
        RecyclerView list = activity.findViewById(com.ai.fragment.R.id.fragment_wallpaper_subject_recyclerview);
        WallpaperSubjectAdapter adapter = (WallpaperSubjectAdapter) list.getAdapter();
        for (int i = 0; i < 200 && !"anime".equals(adapter.getData(0).getClassifyName()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, adapter.getItemCount());
        assertEquals(2, adapter.getData(0).getWallpapers().size());
        // The pictures of the list are fetched after it, so the list's call is looked up by its path.
        assertFalse(stub.received("/v1/wallpaper/list").isEmpty());

        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        TextView subscribe = list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.ai.fragment.R.id.subject_subscribe);
        assertEquals("Subscribe", subscribe.getText().toString());
        subscribe.performClick();

        // Not the live wallpaper yet: the system chooser is asked to set the app's wallpaper service.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        SubscriptionViewModel model = new ViewModelProvider(activity).get(SubscriptionViewModel.class);
        assertFalse(model.isSubscribed(1L));

        // The wallpaper service's engine starts and says so.
        EventBus.getDefault().post(new GrantWallpaperServiceEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(model.isSubscribed(1L));
        assertTrue(new SubscriptionViewModel().isSubscribed(1L));
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        subscribe = list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.ai.fragment.R.id.subject_subscribe);
        assertEquals("Subscribed", subscribe.getText().toString());

        // The topic's page: its button shows the saved subscription and takes it back.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView button = detail.findViewById(2131297851);
        assertEquals("Subscribed", button.getText().toString());
        button.performClick();
        assertEquals("Subscribe", button.getText().toString());
        assertFalse(new SubscriptionViewModel().isSubscribed(1L));

        // A picture of the topic opens the preview pager.
        RecyclerView pictures = detail.findViewById(2131297677);
        pictures.measure(1080, 1920);
        pictures.layout(0, 0, 1080, 1920);
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(SimplePagerActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Leaving the page tells the list that the subscription changed.
        detail.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        controller.destroy();
    }
}
