package app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.ui.emoji.AccessGate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.ui.vip.dialog.ConfirmDialog;
import app.cynodex.api.AiImageApi;
import app.ui.emoji.ShareAdGate;
import base.core.config.AbPlanConfigLoader;
import client.common.model.CreateConfig;
import app.settings.keys.SyncFacade;
import app.voice.LoadingActivity;
import app.voice.VoiceSearchActivity;
import camera.core.common.VipManager;
import client.common.model.EmojiEngineConfig;
import com.privacy.agreement.guard.PrivacyGuard;
import stub.server.BackendStub;

/** The prompt page as the main screen's second tab opens it: text to image, and the prompt polish. */
@RunWith(RobolectricTestRunner.class)
public class PromptFragmentTest {
    private BackendStub stub;

    @Before
    public void pointHostsAtStandIn() throws Exception {
        stub = new BackendStub().start();
        SyncFacade.INSTANCE.store("ai_common_host.prop", stub.hostsProp().getBytes(StandardCharsets.UTF_8));
        PrivacyGuard.agree(RuntimeEnvironment.getApplication());
        AccessGate.lastAllowed = -AccessGate.INTERVAL_MS; // each test's clock starts anew; the tap gate is static
        // One finished painting on the server: its style is the one model the prompt page offers.
        EmojiEngineConfig style = new EmojiEngineConfig(null, "1", "anime", null, null, null, null, null, null, null);
        AiImageApi.INSTANCE.getPaintResult(AiImageApi.INSTANCE.submitPaint(style, "a red fox", null, null, 0, null, null, false).getId());
    }

    @After
    public void stop() {
        stub.stop();
        VipManager.INSTANCE.setForceVip(false);
        ShareAdGate.INSTANCE.setShareConfig(null);
        AbPlanConfigLoader.companion.getInstance().setConfig(null);
    }

    private static void idle(long millis) throws Exception {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Intent create(VoiceSearchActivity activity) throws Exception {
        Intent started = null;
        for (int i = 0; i < 2 && started == null; i++) { // the first tap picks the create button, the next creates
            activity.findViewById(R.id.speak_button).performClick();
            idle(600);
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    // The main screen, its prompt tab picked, with the styles loaded from the stand-in server.
    private static PromptFragment promptTab(VoiceSearchActivity activity) throws Exception {
        activity.presenter.getBinding().pager.setCurrentItem(1, false);
        PromptFragment page = (PromptFragment) activity.presenter.fragments.get(1);
        for (int i = 0; i < 100 && page.selectedItem == null; i++) {
            idle(100);
        }
        return page;
    }

    @Test
    public void typedPromptStartsTheLoadingScreen() throws Exception {
        VipManager.INSTANCE.setForceVip(true); // the test's own call: a paid user, no quota dialog
        VoiceSearchActivity activity = Robolectric.buildActivity(VoiceSearchActivity.class).setup().get();
        PromptFragment page = promptTab(activity);
        EditText input = page.findView(2131296579);
        input.setText("a lighthouse at dusk");
        idle(200);

        Intent started = create(activity);
        assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("a lighthouse at dusk", PromptFragment.lastPrompt);

        // The loading screen reads its extras under hidden keys (all "" here): the last one put, the
        // selected index, stands for all, so it finds no task and closes.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, started).setup().get();
        assertTrue(loading.isFinishing());
    }

    @Test
    public void polishPutsTheServersReplyIntoTheInput() throws Exception {
        VoiceSearchActivity activity = Robolectric.buildActivity(VoiceSearchActivity.class).setup().get();
        PromptFragment page = promptTab(activity);
        EditText input = page.findView(2131296579);
        input.setText("a cat");
        idle(200);

        page.findView(2131296689).performClick(); // the polish action
        idle(100);
        DialogFragment tip = (DialogFragment) page.getParentFragmentManager().findFragmentByTag("UseGPTTipDialogFragment");
        tip.getView().findViewById(R.id.btn_use_thrid_party).performClick();

        for (int i = 0; i < 100 && !input.getText().toString().contains("stand-in"); i++) {
            idle(100);
        }
        assertTrue(input.getText().toString(), input.getText().toString().contains("\"a cat\""));
        assertEquals(1, stub.received("/v3/chat").size());
    }

    @Test
    public void aUserWithoutVipMeetsTheFreeQuotaCheck() throws Exception {
        VoiceSearchActivity activity = Robolectric.buildActivity(VoiceSearchActivity.class).setup().get();
        PromptFragment page = promptTab(activity);
        ((EditText) page.findView(2131296579)).setText("a lighthouse at dusk");
        idle(200);

        // No account, so no user name to ask getFreeTimes with: no quota, a message, no creation.
        assertNull(create(activity));
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle(100);
        }
        assertEquals(activity.getString(2131820945), ShadowToast.getTextOfLatestToast());

        // The quota of a signed-in user (the test's own call, as loadConfig makes it), 0 of 3 used, and the
        // day's plan: while what is left (max - used) covers the day's count, the limit dialog shows.
        ShareAdGate.INSTANCE.setShareConfig(AiImageApi.INSTANCE.getFreeTimes("u1"));
        CreateConfig plan = new CreateConfig();
        plan.firstDay = 1;
        plan.secondDay = 1;
        plan.thirdDay = 1;
        AbPlanConfigLoader.companion.getInstance().setConfig(plan);
        page.onRefresh(); // the create button again (the main screen's button is the page's)
        idle(200);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Below it, the creation goes on to the loading screen.
        plan.firstDay = 3;
        plan.secondDay = 3;
        AiImageApi.INSTANCE.submitPaint(new EmojiEngineConfig(null, "1", "anime", null, null, null, null, null, null, null),
                "a red fox", null, null, 0, "u1", null, false);
        ShareAdGate.INSTANCE.setShareConfig(AiImageApi.INSTANCE.getFreeTimes("u1")); // 1 of 3 used
        page.onRefresh();
        idle(200);
        assertEquals(LoadingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
