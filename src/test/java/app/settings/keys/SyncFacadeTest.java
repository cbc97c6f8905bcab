package app.settings.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import client.common.config.host.HostUrls;

@RunWith(RobolectricTestRunner.class)
public class SyncFacadeTest {

    @Test
    public void storedSettingPointsHostsAtThisMachineAndTellsListeners() {
        final Map<String, String> heard = new HashMap<>();
        SyncFacade.INSTANCE.syncWithResults((name, values) -> heard.putAll(values), "ai_common_host.prop");

        SyncFacade.INSTANCE.store("ai_common_host.prop",
                "ai.host=http://127.0.0.1:8089/\nretry=7\n".getBytes(StandardCharsets.UTF_8));

        assertEquals("http://127.0.0.1:8089/", HostUrls.getApiHost());
        assertEquals("http://127.0.0.1:8089/", heard.get("ai.host"));
        assertEquals(7, SyncFacade.getInt("retry", 3));
        // A key the file doesn't hold: the bundled asset's value is not mixed in, the caller's default is.
        assertEquals("https://chat-api.vendor.example/", HostUrls.getChatHost());
    }

    @Test
    public void missingSettingsGiveDefaults() {
        assertNull(SyncFacade.getString("none.prop", "a"));
        assertEquals(5L, SyncFacade.getLong("missing", 5L));
        assertNull(SyncFacade.INSTANCE.openStream("none.json"));
    }

    @Test
    public void badNumberGivesDefault() {
        SyncFacade.INSTANCE.store("n.prop", "count=abc\n".getBytes(StandardCharsets.UTF_8));
        assertEquals(4, SyncFacade.getInt("count", 4));
    }
}
