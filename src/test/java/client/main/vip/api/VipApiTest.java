package client.main.vip.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sdk.core.SdkFacade;
import app.settings.keys.SyncFacade;
import camera.core.common.VipManager;
import client.main.common.storage.SpHelper;
import com.data.VipGoods;
import com.data.VipGoodsGroup;
import stub.server.BackendStub;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VipApiTest {
    private BackendStub server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new BackendStub().start();
        app = RuntimeEnvironment.getApplication();
        SdkFacade.initialize(app, 1, "test", false, "test", 0, 0);
        SyncFacade.INSTANCE.store("ai_common_host.prop", server.hostsProp().getBytes(StandardCharsets.UTF_8));
        VipManager.INSTANCE.setForceVip(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void goodsListHoldsWhatTheServerServed() {
        VipApi.instance.fetchGoods(true);
        List<VipGoodsGroup> groups = (List<VipGoodsGroup>) VipApi.getGoodsCache().get("vip");
        List<VipGoods> goods = groups.get(0).getGoods();
        assertEquals(2, goods.size());
        assertEquals("g30", goods.get(0).getGoodsId());
        assertEquals("98.00", goods.get(1).getPrice());
        assertEquals(1, server.received("/stream/v2/goods").size());
    }

    @Test
    public void signatureMatchesTheServers() throws Exception {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("timestamp", "5");
        map.put("has", "1");
        assertEquals(BackendStub.sign(map, BackendStub.SIGN_KEY), SignatureUtils.sign(map, "1"));
        assertFalse(SignatureUtils.verify(map, "1", "0000"));
    }

    @Test
    public void unpaidStatusLeavesTheUserNonVip() throws Exception {
        assertFalse(VipManager.INSTANCE.isVip());
        VipStatus status = VipApi.instance.parseVipStatus(signed(0, 0L));
        assertEquals(0, status.getStatus());
        assertFalse(VipManager.INSTANCE.isVip());
    }

    @Test
    public void paidStatusMakesTheUserVipUntilItsEnd() throws Exception {
        long end = System.currentTimeMillis() + 60_000L;
        VipApi.instance.parseVipStatus(signed(1, end));
        assertTrue(VipManager.INSTANCE.isVip());
        VipApi.instance.parseVipStatus(signed(1, System.currentTimeMillis() - 1L));
        assertFalse(VipManager.INSTANCE.isVip());
    }

    @Test
    public void forgedStatusIsRefused() throws Exception {
        JSONObject answer = signed(1, System.currentTimeMillis() + 60_000L).put("signature", "forged");
        assertNull(VipApi.instance.parseVipStatus(answer));
        assertFalse(VipManager.INSTANCE.isVip());
    }

    @Test
    public void privilegeWindowLastsThreeDays() {
        long now = System.currentTimeMillis();
        SpHelper.putLong("privilege_sp", app, "key_privilege_start_time", now - 259_100_000L);
        assertTrue(VipManager.INSTANCE.isVip());
        SpHelper.putLong("privilege_sp", app, "key_privilege_start_time", now - 259_300_000L);
        assertFalse(VipManager.INSTANCE.isVip());
    }

    private static JSONObject signed(int has, long endTime) throws Exception {
        TreeMap<String, String> map = new TreeMap<>();
        String ts = String.valueOf(System.currentTimeMillis());
        map.put("timestamp", ts);
        map.put("has", String.valueOf(has));
        map.put("endTime", String.valueOf(endTime));
        return new JSONObject().put("code", 0).put("has", has).put("endTime", endTime)
                .put("timestamp", Long.parseLong(ts)).put("signature", BackendStub.sign(map, BackendStub.SIGN_KEY));
    }
}
