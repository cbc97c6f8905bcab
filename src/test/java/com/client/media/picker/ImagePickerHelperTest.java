package com.client.media.picker;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privacy.agreement.guard.PrivacyGuard;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.home.fragment.HomeFragment;
import app.voice.VoiceSearchActivity;

// The picker as the main screen opens it: the speak button on its selected tab refreshes the current page
// (TabContainerFragment.refreshCurrent), and HomeFragment (no photo yet) opens the gallery through
// ImagePickerHelper. The picker's bottom-bar colour is a hidden string (decode("") -> ""), which
// Color.parseColor refuses: the picker stops there, before PictureSelector opens, so no photo reaches HomeFragment.
@RunWith(RobolectricTestRunner.class)
public class ImagePickerHelperTest {

    @Test
    public void theHiddenBarColourStopsThePickerBeforeItOpens() {
        PrivacyGuard.agree(RuntimeEnvironment.getApplication());
        VoiceSearchActivity activity = Robolectric.buildActivity(VoiceSearchActivity.class).setup().get();
        activity.presenter.getBinding().pager.setCurrentItem(2, false); // the image-to-image page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.presenter.currentFragment instanceof HomeFragment);
        try {
            activity.presenter.refreshCurrent(); // what the speak button does on its selected tab
            fail("the hidden colour should stop the picker");
        } catch (StringIndexOutOfBoundsException stop) {
            boolean atTheme = false;
            for (StackTraceElement frame : stop.getStackTrace()) {
                atTheme |= frame.getMethodName().equals("buildPickerTheme");
            }
            assertTrue(atTheme);
        }
    }
}
