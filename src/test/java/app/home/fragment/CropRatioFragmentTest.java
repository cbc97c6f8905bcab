package app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.content.WallpaperItem;
import app.voice.LoadingActivity;
import camera.core.common.VipManager;
import core.common.viewmodel.CrashReportFactory;

/** Words to image: the ratio page hands the collected words to the loading screen once six are picked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CropRatioFragmentTest {

    @After
    public void reset() {
        CrashReportFactory.companion.getItems().clear();
        VipManager.INSTANCE.setForceVip(false);
    }

    private static CropRatioFragment host(FragmentActivity activity) {
        CropRatioFragment fragment = CropRatioFragment.companion.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void sixWordsGoToTheLoadingScreenAndFiveDoNot() {
        VipManager.INSTANCE.setForceVip(true); // the test's own call: a paid user, no quota dialog
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CropRatioFragment fragment = host(activity);
        RecyclerView shapes = fragment.findView(R.id.recycler_view);
        assertEquals(3, shapes.getAdapter().getItemCount());

        for (String w : new String[]{"a", "b", "c", "d", "e"}) {
            CrashReportFactory.companion.getItems().add(new WallpaperItem(w));
        }
        fragment.onRefresh();
        assertNull(shadowOf(activity).getNextStartedActivity());

        CrashReportFactory.companion.getItems().add(new WallpaperItem("f"));
        fragment.selectItem((core.app.model.StyleItem) fragment.adapter.getItems().get(2));
        fragment.onRefresh();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(String.valueOf(core.app.model.ImageShape.LANDSCAPE.getValue()), fragment.getSelectedRatio());
    }
}
