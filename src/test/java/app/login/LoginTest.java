package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.sdk.config.DeviceInfo;
import app.login.provider.ActivityContextHolder;
import app.login.provider.ContextHolder;
import app.login.provider.LoginListener;
import app.login.provider.LoginProvider;
import app.net.cookie.RequestCommonParams;
import app.sdk.core.login.provider.step.EmailLoginProvider;
import app.sdk.core.login.provider.step.QuickLoginStep;
import app.sdk.core.login.provider.step.SmsLoginStep;
import app.settings.keys.SyncFacade;
import camera.core.common.VipManager;
import com.privacy.agreement.guard.PrivacyGuard;
import common.util.codec.StringDecoder;
import errors.CodedException;
import records.MessageRecord;
import sdk.share.wechat.entry.WxEntryActivity;
import stub.server.BackendStub;

// Login: the factory's step per login type, the guest login that VipManager starts, and WeChat's auth code
// from WxEntryActivity to WeChatLogin's listener; the account server is the stand-in server's login side.
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendStub server;
    private Application app;
    private final List<String> told = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PrivacyGuard.agree(app);
        server = new BackendStub().start();
        SyncFacade.INSTANCE.store("ai_common_host.prop", server.hostsProp().getBytes(StandardCharsets.UTF_8));
        DeviceInfo.getInstance().host = null;
        RequestCommonParams.loginTypes.clear();
    }

    @After
    public void tearDown() {
        RequestCommonParams.loginTypes.clear();
        server.stop();
    }

    private LoginListener listener() {
        return new LoginListener() {
            public void onPrePrepare(int sceneType) { told.add("prePrepare " + sceneType); }
            public void onPrepareFinish() { }
            public void onPreLogin(int sceneType) { told.add("preLogin " + sceneType); }
            public void onLoginSuccess(MessageRecord user) { told.add("success " + user.accountName); }
            public void onLoginFailed(int code, String message) { told.add("failed " + code); }
        };
    }

    private void waitFor(String path) throws InterruptedException {
        for (int i = 0; i < 200 && (server.received(path).isEmpty() || told.size() < 3); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void factoryMakesTheStepOfEachSetUpLoginType() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            LoginProvider.LoginProviderFactory.create(activity, 9);
            fail("a login type the account SDK was not set up with is refused");
        } catch (CodedException e) {
            assertEquals(9, e.getCode());
        }
        RequestCommonParams.loginTypes.add(9); // as the account SDK's set-up adds its login types
        RequestCommonParams.loginTypes.add(11);
        RequestCommonParams.loginTypes.add(15);
        QuickLoginStep guest = (QuickLoginStep) LoginProvider.LoginProviderFactory.create(app, 11);
        assertTrue(guest.provider instanceof ContextHolder);
        SmsLoginStep weChat = (SmsLoginStep) LoginProvider.LoginProviderFactory.create(activity, 9);
        assertTrue(weChat.provider instanceof ActivityContextHolder);
        assertTrue(LoginProvider.LoginProviderFactory.create(activity, 15) instanceof EmailLoginProvider);
    }

    @Test
    public void guestLoginFromVipManagerAsksTheAccountServer() throws Exception {
        RequestCommonParams.loginTypes.add(11);
        VipManager.INSTANCE.prepareLogin(app); // as SdkInitHelper runs it after the splash
        for (int i = 0; i < 200 && server.accounts.isEmpty(); i++) {
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject asked = new JSONObject(server.received("/account/login/guest").get(0).body);
        assertEquals(11, asked.getInt("type"));
        assertEquals(app.getPackageName(), asked.getString("package"));
        assertEquals(1, server.accounts.size());
        // The answer's account stands under a key that AccountStore.parseAccount reads hidden (decode("")): no account is kept.
        assertFalse(VipManager.INSTANCE.hasAccount());
    }

    @Test
    public void weChatAuthCodeReachesTheLoginListener() throws Exception {
        RequestCommonParams.loginTypes.add(9);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeChatLogin login = new WeChatLogin(activity);
        login.login(listener()); // asks WeChat (not installed here) for an auth code

        // WeChat answers WxEntryActivity (the manifest's com.ai.app.wxapi.WXEntryActivity), which broadcasts the code.
        WxEntryActivity entry = Robolectric.buildActivity(WxEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        entry.onResp(resp);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent code = sent.get(sent.size() - 1);
        assertEquals(app.getPackageName(), code.getPackage());
        assertEquals("wx-code", code.getStringExtra("code"));
        assertTrue(entry.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // WeChatLogin listens on an action and reads an extra whose names are hidden (decode("")), so this broadcast misses it.
        assertTrue(told.isEmpty());

        // The code on WeChatLogin's own action and extra goes to login type 9's step, which tells the listener.
        app.sendBroadcast(new Intent(StringDecoder.decode("")).putExtra(StringDecoder.decode(""), "wx-code")
                .setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("/account/login/sms");
        assertEquals("prePrepare 9", told.get(0));
        assertEquals("preLogin 9", told.get(1));
        assertEquals(1, server.received("/account/login/sms").size());
        // parseAccount reads the answer's account under a hidden key, so the login ends as an unreadable answer.
        assertEquals("failed -4115", told.get(2));
        login.release();
    }

    @Test
    public void weChatCodeForALoginTypeNotSetUpFailsTheLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeChatLogin login = new WeChatLogin(activity);
        login.login(listener());
        app.sendBroadcast(new Intent(StringDecoder.decode("")).putExtra(StringDecoder.decode(""), "wx-code")
                .setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("failed -100", told.get(told.size() - 1));
        login.release();
    }
}
