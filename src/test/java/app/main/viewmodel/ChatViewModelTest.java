package app.main.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.settings.keys.SyncFacade;
import stub.server.BackendStub;

// A chat message goes to the chat server (v3/chat), the reply is polled (v3/chat/result, retried while it
// isn't ready) and shown through promptData.
@RunWith(RobolectricTestRunner.class)
public class ChatViewModelTest {
    private BackendStub stub;

    @Before
    public void setUp() throws Exception {
        stub = new BackendStub().start();
        SyncFacade.INSTANCE.store("ai_common_host.prop", stub.hostsProp().getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        stub.stop();
    }

    @Test
    public void aMessageGetsTheServersReply() throws Exception {
        ChatViewModel.companion.getPromptData().setValue(null);
        new ChatViewModel().sendMessage("draw me a cat");
        for (int i = 0; i < 200 && ChatViewModel.companion.getPromptData().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        String reply = ChatViewModel.companion.getPromptData().getValue();
        assertTrue(reply, reply.contains("\"draw me a cat\""));
        JSONObject sent = new JSONObject(stub.received("/v3/chat").get(0).body);
        assertEquals("user", sent.getJSONArray("messages").getJSONObject(0).getString("role"));
        assertTrue(stub.received("/v3/chat/result").size() >= 2);
        assertFalse(ChatViewModel.companion.isRequesting());
    }
}
