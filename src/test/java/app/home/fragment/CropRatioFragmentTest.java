package app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.content.WallpaperItem;
import app.voice.LoadingActivity;
import app.voice.VoiceSearchActivity;
import com.privacy.agreement.guard.PrivacyGuard;
import camera.core.common.VipManager;
import core.common.viewmodel.CrashReportFactory;

/** Words to image: the main screen's first tab hands the collected words to the loading screen once six are picked. */
@RunWith(RobolectricTestRunner.class)
public class CropRatioFragmentTest {

    @After
    public void reset() {
        CrashReportFactory.companion.getItems().clear();
        VipManager.INSTANCE.setForceVip(false);
    }

    private static Intent create(VoiceSearchActivity activity) {
        Intent started = null;
        for (int i = 0; i < 2 && started == null; i++) { // the first tap picks the create button, the next creates
            activity.findViewById(R.id.speak_button).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void sixWordsGoToTheLoadingScreenAndFiveDoNot() {
        PrivacyGuard.agree(RuntimeEnvironment.getApplication());
        VipManager.INSTANCE.setForceVip(true); // the test's own call: a paid user, no quota dialog
        VoiceSearchActivity activity = Robolectric.buildActivity(VoiceSearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CropRatioFragment fragment = (CropRatioFragment) activity.presenter.fragments.get(0);
        RecyclerView shapes = fragment.findView(R.id.recycler_view);
        assertEquals(3, shapes.getAdapter().getItemCount());

        for (String w : new String[]{"a", "b", "c", "d", "e"}) {
            CrashReportFactory.companion.getItems().add(new WallpaperItem(w));
        }
        assertNull(create(activity));

        CrashReportFactory.companion.getItems().add(new WallpaperItem("f"));
        fragment.selectItem((core.app.model.StyleItem) fragment.adapter.getItems().get(2));
        Intent started = create(activity);
        assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(String.valueOf(core.app.model.ImageShape.LANDSCAPE.getValue()), fragment.getSelectedRatio());
    }
}
