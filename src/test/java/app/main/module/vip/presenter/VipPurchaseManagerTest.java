package app.main.module.vip.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.sdk.core.SdkFacade;
import app.settings.keys.SyncFacade;
import client.main.ui.vip.CounterPrefs;
import client.main.vip.api.VipStatus;
import com.chaos.plugin.iap.model.IAPResult;
import com.data.GoodsExtra;
import com.data.VipGoods;
import stub.server.BackendStub;

/** The purchase rules: no sale to a lifetime member, and a bound (renewing) offer is sold twice at most. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipPurchaseManagerTest {
    private BackendStub server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new BackendStub().start();
        app = RuntimeEnvironment.getApplication();
        SdkFacade.initialize(app, 1, "test", false, "test", 0, 0);
        SyncFacade.INSTANCE.store("ai_common_host.prop", server.hostsProp().getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void lifetimeMemberIsNotSoldMore() {
        VipPurchaseManager manager = new VipPurchaseManager();
        manager.onVipStatusLoaded(new VipStatus(1, System.currentTimeMillis() + 20L * 365 * 24 * 3600 * 1000), null);
        assertTrue(manager.isLifetime());
        List<IAPResult> results = new ArrayList<>();
        manager.startPurchase(app, 43, "g30", results::add);
        assertEquals(1, results.size());
        assertFalse(results.get(0).success);
        assertEquals(0, server.received("/stream/v2/buy").size());
    }

    @Test
    public void boundOfferIsSoldTwiceAtMost() {
        VipPurchaseManager manager = new VipPurchaseManager();
        GoodsExtra extra = new GoodsExtra("", "", "", "", "", "", "", "", "", "", "", "g365", "");
        VipGoods bound = new VipGoods("1", "g30", "VIP 30 days", "12.00", "12.00", "12.00", 30, 0,
                new ArrayList<>(), new ArrayList<>(), extra);
        VipPurchaseManager.setGoodsList(manager, Arrays.asList(bound));
        assertTrue(CounterPrefs.INSTANCE.hasRemaining(app, "g30"));
        CounterPrefs.INSTANCE.decrementCount(app, "g30");
        assertTrue(CounterPrefs.INSTANCE.hasRemaining(app, "g30"));
        CounterPrefs.INSTANCE.decrementCount(app, "g30");
        assertFalse(CounterPrefs.INSTANCE.hasRemaining(app, "g30"));
        manager.startPurchase(app, 43, "g30", null);
        assertEquals(app.getString(2131820880), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.received("/stream/v2/buy").size());
    }
}
