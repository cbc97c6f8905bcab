package app.main.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privacy.agreement.guard.PrivacyGuard;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.home.fragment.PromptFragment;
import app.settings.keys.SyncFacade;
import app.voice.VoiceSearchActivity;
import stub.server.BackendStub;

// The main screen's words-to-image page asks the chat (its tip dialog's confirm): the prompt goes to the chat
// server (v3/chat), the reply is polled (v3/chat/result, retried while it isn't ready) and shown in the prompt.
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
    public void aPromptGetsTheChatReplyShown() throws Exception {
        PrivacyGuard.agree(RuntimeEnvironment.getApplication());
        VoiceSearchActivity activity = Robolectric.buildActivity(VoiceSearchActivity.class).setup().get();
        activity.presenter.getBinding().pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PromptFragment prompt = (PromptFragment) activity.presenter.currentFragment;
        prompt.inputField.setText("draw me a cat");

        PromptFragment.onGenerateRequested(prompt);
        for (int i = 0; i < 200 && !prompt.inputField.getText().toString().contains("\"draw me a cat\""); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertTrue(prompt.inputField.getText().toString(), prompt.inputField.getText().toString().contains("\"draw me a cat\""));
        JSONObject sent = new JSONObject(stub.received("/v3/chat").get(0).body);
        assertEquals("user", sent.getJSONArray("messages").getJSONObject(0).getString("role"));
        assertTrue(stub.received("/v3/chat/result").size() >= 2);
        assertFalse(ChatViewModel.companion.isRequesting());
    }
}
