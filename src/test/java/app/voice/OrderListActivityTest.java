package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.main.module.vip.presenter.OrderRefresher;
import app.sdk.core.SdkFacade;
import com.privacy.agreement.guard.PrivacyGuard;
import app.settings.keys.SyncFacade;
import client.main.vip.api.VipApi;
import com.ai.app.R;
import stub.server.BackendStub;

/** The order list as the app opens it: the orders the stand-in server keeps for the user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderListActivityTest {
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
    public void listShowsTheServedOrders() {
        VipApi.instance.createBuyOrder("g30", "43", false, "");
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10_000L;
        while (activity.orderAdapter.getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(1, activity.orderAdapter.getItemCount());
        assertTrue(server.received("/stream/v1/orderList").size() >= 1);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(0).findViewById(R.id.tv_order_goods_name);
        assertEquals("VIP 30 days", name.getText().toString());
        // tapping an order asks for the clipboard under a hidden service name: it gets none and stops there
        View copy = list.getChildAt(0).findViewById(R.id.iv_order_action);
        assertThrows(NullPointerException.class, copy::performClick);
        assertNull(activity.copiedOrderId);
        // the renew button opens the paywall, the refund button the refund page
        activity.findViewById(R.id.tv_renew).performClick();
        assertEquals(FragmentHostActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.apply_for_refund).performClick();
        assertEquals(PaymentWebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRotatedOrderListReleasesTheOldScreensRefresher() {
        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class).setup();
        OrderRefresher old = (OrderRefresher) controller.get().presenter;
        controller.recreate();
        assertFalse(CoroutineScopeKt.isActive(old.getScope()));
        assertNull(old.getListener());
    }
}
