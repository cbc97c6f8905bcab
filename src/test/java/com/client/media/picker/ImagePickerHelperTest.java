package com.client.media.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.privacy.agreement.guard.PrivacyGuard;

import java.io.File;
import java.nio.file.Files;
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
// The picker's crop step (CropStarter) writes the cropped picture to the output it is given and hands it back.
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

    // The picker's page that the crop step answers.
    public static class PickerPage extends Fragment {
        int resultCode;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.resultCode = resultCode;
        }
    }

    @Test
    public void theCropStepWritesTheCroppedPictureAndHandsItBack() throws Exception {
        File source = File.createTempFile("picked", ".jpg");
        Files.write(source.toPath(), new byte[]{1, 2, 3});
        File output = new File(source.getParent(), "cropped.jpg");
        output.delete();
        PickerPage picker = new PickerPage();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(picker, "picker").commitNow();
        new ImagePickerHelper.CropStarter().onStartCrop(picker, Uri.fromFile(source), Uri.fromFile(output), null, 69);
        assertEquals(Activity.RESULT_OK, picker.resultCode);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(output.toPath()));
    }
}
