package mobile.client.module.vip.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.home.fragment.PromptFragment$LoginRetryCallback;
import app.main.module.vip.presenter.VipPurchaseManager;
import app.pay.dialog.PayDialogHelper;
import app.pay.sdk.AdExtrasBuilder;
import app.settings.keys.SyncFacade;
import app.voice.FragmentHostActivity;
import app.voice.VoiceSearchActivity;
import camera.core.common.VipManager;
import client.main.vip.api.VipApi;
import com.data.VipGoodsGroup;
import com.privacy.agreement.guard.PrivacyGuard;
import stub.server.BackendStub;

/** The paywall as the started app opens it for a user who isn't VIP, against the stand-in server and billing. */
@RunWith(RobolectricTestRunner.class)
public class VipDialogTest {
    private BackendStub server;
    private FragmentHostActivity activity;
    private VipDialog dialog;

    @Before
    public void setUp() throws Exception {
        server = new BackendStub().start();
        Application app = RuntimeEnvironment.getApplication();
        SyncFacade.INSTANCE.store("ai_common_host.prop", server.hostsProp().getBytes(StandardCharsets.UTF_8));
        PrivacyGuard.agree(app);
        VipManager.INSTANCE.setForceVip(false);
        // the main screen; the creation page's callback opens the paywall for a user who isn't VIP
        VoiceSearchActivity main = Robolectric.buildActivity(VoiceSearchActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        new PromptFragment$LoginRetryCallback(main).invoke();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentHostActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        dialog = activity.contentFragment;
        waitFor(() -> dialog.getView().findViewById(mobile.client.R.id.llGoodsFailed).getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        AdExtrasBuilder.Companion.setPaid(false);
        PayDialogHelper.Companion.setPaid(false);
        VipManager.INSTANCE.setForceVip(false);
        server.stop();
    }

    @Test
    public void paywallGetsTheServedGoodsButPicksNoneUnderTheHiddenEquityName() {
        assertEquals(1, server.received("/stream/v2/goods").size());
        // the served answer is parsed: the cache holds the served equity with its two goods
        List<VipGoodsGroup> served = (List<VipGoodsGroup>) VipApi.getGoodsCache().get("vip");
        assertEquals(2, served.get(0).getGoods().size());
        // the app's equity is picked by a name read from a hidden setting (file and key hidden): it reads null,
        // so no goods reach the list and the paywall shows its "goods failed" state
        assertNull(VipApi.instance.getEquityName());
        assertNull(dialog.presenter.getGoodsList());
        assertEquals(View.INVISIBLE, dialog.getView().findViewById(mobile.client.R.id.llBuyVip).getVisibility());
        // closing the paywall in that state closes its screen
        dialog.getView().findViewById(mobile.client.R.id.ivClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unpaidPurchaseLeavesTheUserNonVip() {
        dialog.presenter.payWithFallback(43, "g30");
        waitFor(() -> server.received("/stream/v2/buy").size() == 1);
        idle();
        assertFalse(VipManager.INSTANCE.isVip());
    }

    @Test
    public void paidAnswerMakesTheUserVipAndStartsTheStatusPoll() {
        // the stand-ins of the payment SDK and of its pay dialog answer paid for this test only
        AdExtrasBuilder.Companion.setPaid(true);
        PayDialogHelper.Companion.setPaid(true);
        dialog.presenter.payWithFallback(43, "g30");
        waitFor(() -> server.received("/stream/v2/buy").size() == 1);
        idle();
        assertTrue(VipManager.INSTANCE.isVip());
        // the first status check ran (no account here, so it found no status) and the next one is queued
        assertNotNull(VipPurchaseManager.getHandler(dialog.presenter));
        assertTrue(VipPurchaseManager.getHandler(dialog.presenter).hasMessages(0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
