package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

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

import app.sdk.core.SdkFacade;
import com.privacy.agreement.guard.PrivacyGuard;
import app.settings.keys.SyncFacade;
import client.main.vip.api.VipApi;
import com.data.VipOrder;
import stub.server.BackendStub;

/** The refund page: it loads the refund host; its order handler loads the user's orders and sends a refund request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentWebActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = new BackendStub().start();
        Application app = RuntimeEnvironment.getApplication();
        SdkFacade.initialize(app, 1, "test", false, "test", 0, 0);
        SyncFacade.INSTANCE.store("ai_common_host.prop", server.hostsProp().getBytes(StandardCharsets.UTF_8));
        PrivacyGuard.agree(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void refundRequestReachesTheServer() {
        VipApi.instance.createBuyOrder("g30", "43", false, "");
        PaymentWebActivity activity = Robolectric.buildActivity(PaymentWebActivity.class).setup().get();
        assertEquals(server.baseUrl() + "refund", shadowOf(activity.webView).getLastLoadedUrl());
        // the page's script asks for the orders and the refund through bridge actions whose names are hidden,
        // so the test makes the handler's calls that those actions make
        activity.orderViewModel.onRefresh();
        waitFor(() -> !activity.getOrders().isEmpty());
        VipOrder order = activity.getOrders().get(0);
        activity.orderViewModel.onOrderClick(order, "user", "13800000000", "app", 1, "changed my mind");
        waitFor(() -> server.received("/stream/v2/refund/").size() == 1);
        assertTrue(server.received("/stream/v2/refund/").get(0).body.contains(order.getOrderId()));
        assertEquals(1, activity.getOrders().size());
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue("timed out", done.getAsBoolean());
    }
}
