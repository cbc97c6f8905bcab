package app.account.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.n.account.core.data.DbProvider;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.sdk.config.DeviceInfo;
import app.http.call.RequestCallback;
import app.settings.keys.SyncFacade;
import records.MessageRecord;
import records.RecordStore;
import stub.server.BackendStub;

// The account store over the account SDK's provider (the manifest's DbProvider): a kept account, logout
// (server and the account's flags) and clearing.
@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {
    private BackendStub server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new BackendStub().start();
        SyncFacade.INSTANCE.store("ai_common_host.prop", server.hostsProp().getBytes(StandardCharsets.UTF_8));
        DeviceInfo.getInstance().host = null;
        app.getContentResolver().delete(DbProvider.getBaseUri(app), null, null);
        DbProvider.initialized = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int rows() {
        try (Cursor cursor = app.getContentResolver().query(DbProvider.getBaseUri(app), null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void keptAccountLogsOutAndIsCleared() throws Exception {
        MessageRecord guest = new MessageRecord();
        guest.accountName = "guest-1";
        guest.token = "token1";
        guest.status = 11;
        guest.save(app, true); // as a login step keeps the account it got
        assertEquals(1, rows());
        assertTrue(AccountStore.isInitialized(app));
        // Read back: the store's column names are hidden (decode("")), so the kept row reads as no account.
        assertNull(AccountStore.queryAccount(app));

        RecordStore.prefs(app).edit().putBoolean("flag_vip", true).putString("other", "x").apply();
        final String[] result = new String[1];
        AccountStore.logout(app, new RequestCallback<String>() {
            public void onStart() { }
            public void onSuccess(String message) { result[0] = message; }
            public void onError(int code, String message) { result[0] = "error " + code; }
            public void onFinish() { }
        });
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("ok", result[0]);
        assertEquals(1, server.received("/account/logout").size());
        assertFalse(RecordStore.prefs(app).contains("flag_vip")); // logout clears the account's flags only
        assertEquals("x", RecordStore.prefs(app).getString("other", null));

        AccountStore.clearAccount(app);
        assertEquals(0, rows());
        assertTrue(RecordStore.prefs(app).getAll().isEmpty());
        assertFalse(AccountStore.isInitialized(app));
    }
}
