package app.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.error.SyncException;
import app.sdk.core.SdkFacade;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BundleCheckerTest {
    private static String text(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append('a');
        }
        return sb.toString();
    }

    @Before
    public void setUp() {
        SdkFacade.initialize(RuntimeEnvironment.getApplication(), 1, "", false, "", 0, 0);
    }

    @Test
    public void onlyOddPositiveCodesAndAtMostSixtyKeysPass() {
        assertFalse(BundleChecker.validateBundle(84019828, new Bundle()));
        assertFalse(BundleChecker.validateBundle(-3, new Bundle()));
        Bundle b = new Bundle();
        for (int i = 0; i < 60; i++) {
            b.putInt("k" + i, i);
        }
        assertTrue(BundleChecker.validateBundle(84019829, b));
        b.putInt("k60", 60);
        assertFalse(BundleChecker.validateBundle(84019829, b));
    }

    @Test
    public void longValuesAreCutAndOtherTypesRefused() {
        Bundle b = new Bundle();
        b.putString("name", text(2000));
        assertTrue(BundleChecker.validateBundle(84019829, b));
        assertEquals(text(50) + "2000", b.getString("name"));

        // The special event keeps values up to 10240 characters.
        Bundle special = new Bundle();
        special.putString("name", text(2000));
        assertTrue(BundleChecker.validateBundle(84047221, special));
        assertEquals(2000, special.getString("name").length());

        Bundle list = new Bundle();
        list.putStringArrayList("names", new ArrayList<String>());
        assertFalse(BundleChecker.validateBundle(84019829, list));
    }

    @Test(expected = SyncException.class)
    public void overlongKeyIsAnError() {
        Bundle b = new Bundle();
        b.putInt(text(61), 1);
        BundleChecker.validateBundle(84019829, b);
    }
}
