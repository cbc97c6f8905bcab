package app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.settings.keys.SyncFacade;
import app.voice.LoadingActivity;
import camera.core.common.VipManager;
import core.app.model.tab.TabConfig;
import core.app.model.tab.TabItem;
import core.app.model.tab.TabType;
import stub.server.BackendStub;

/** Text to image: a typed prompt and a picked model go from the prompt page to the loading screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromptFragmentTest {
    private BackendStub stub;

    @Before
    public void pointHostsAtStandIn() throws Exception {
        stub = new BackendStub().start();
        SyncFacade.INSTANCE.store("ai_common_host.prop", stub.hostsProp().getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stop() {
        stub.stop();
        VipManager.INSTANCE.setForceVip(false);
    }

    @Test
    public void typedPromptStartsTheLoadingScreen() throws Exception {
        VipManager.INSTANCE.setForceVip(true); // the test's own call: a paid user, no quota dialog
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabItem tab = new TabItem(TabType.getPromptType(), new TabConfig(TabType.getPromptType(), TabType.getPromptType()));
        PromptFragment fragment = PromptFragment.FACTORY.newInstance(tab);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // the last prompt is put back after 100 ms

        fragment.onRequestResult(-1, 7); // a model picked through the deep link
        EditText input = fragment.findView(2131296579);
        input.setText("a lighthouse at dusk");
        fragment.onRefresh(); // the main screen's create button

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("a lighthouse at dusk", PromptFragment.lastPrompt);
    }
}
