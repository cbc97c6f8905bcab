package app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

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
import stub.server.BackendStub;

/** The main screen's tab pages: words to image, text to image and image to image, each its own page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabContainerFragmentTest {
    private BackendStub stub;

    @Before
    public void pointHostsAtStandIn() throws Exception {
        stub = new BackendStub().start();
        SyncFacade.INSTANCE.store("ai_common_host.prop", stub.hostsProp().getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stop() {
        stub.stop();
    }

    @Test
    public void eachTabHasItsPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabContainerFragment container = TabContainerFragment.FACTORY.create();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, container).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, container.fragments.size());
        assertTrue(container.fragments.get(0) instanceof CropRatioFragment);
        assertTrue(container.fragments.get(1) instanceof PromptFragment);
        assertTrue(container.fragments.get(2) instanceof HomeFragment);
        assertEquals(3, container.getBinding().header.tabs.getTabCount());
        android.widget.TextView second = container.getBinding().header.tabs.getTabAt(1).getCustomView().findViewById(2131297892);
        assertEquals("Text to image", second.getText().toString());
    }
}
