package mobile.client.module.vip.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.main.module.vip.presenter.VipPurchaseManager;
import app.pay.dialog.PayDialogHelper;
import app.pay.sdk.AdExtrasBuilder;
import app.sdk.core.SdkFacade;
import app.settings.keys.SyncFacade;
import app.voice.FragmentHostActivity;
import camera.core.common.VipManager;
import client.main.ui.vip.DetailNavigator;
import stub.server.BackendStub;

/** The paywall as FragmentHostActivity opens it, against the stand-in server and the billing stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipDialogTest {
    private BackendStub server;
    private VipDialog dialog;

    @Before
    public void setUp() throws Exception {
        server = new BackendStub().start();
        Application app = RuntimeEnvironment.getApplication();
        SdkFacade.initialize(app, 1, "test", false, "test", 0, 0);
        SyncFacade.INSTANCE.store("ai_common_host.prop", server.hostsProp().getBytes(StandardCharsets.UTF_8));
        VipManager.INSTANCE.setForceVip(false);
        // opened as the app opens it for a user who isn't VIP
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DetailNavigator.startDetailForResult(host, "vip", null, 5001, false, false, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(FragmentHostActivity.class.getName(), intent.getComponent().getClassName());
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        dialog = activity.contentFragment;
        // The goods answer is read under an equity name from a hidden setting (VipApi.getEquityName), so the
        // served equities are not matched: the paywall stops at its "goods failed" state, and is tested up to there.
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
    public void paywallAsksForTheGoodsAndShowsTheFailedStateWhenNoEquityMatches() {
        assertEquals(1, server.received("/stream/v2/goods").size());
        assertTrue(server.received("/stream/v2/goods").get(0).body.contains("appId"));
        assertNull(dialog.presenter.getGoodsList());
        assertEquals(View.INVISIBLE, dialog.getView().findViewById(mobile.client.R.id.llBuyVip).getVisibility());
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
