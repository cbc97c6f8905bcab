package com.privacy.agreement.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyGuardTest {
    public static class SplashActivity extends Activity {
    }

    public static class MainActivity extends Activity {
    }

    private boolean agreed;
    private int agreedCalls;
    private int splashShown;

    @Before
    public void setUp() {
        PrivacyGuard.started = false;
        PrivacyGuard.register(new PrivacyGuard.Callback() {
            @Override
            public boolean isAgreed() {
                return agreed;
            }

            @Override
            public void onAgreed() {
                agreedCalls++;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Class<? extends Activity>[] getActivities() {
                return new Class[]{SplashActivity.class};
            }

            @Override
            public void onShowSplash(Context context) {
                splashShown++;
            }
        });
        PrivacyGuard.init((Application) RuntimeEnvironment.getApplication());
    }

    @Test
    public void beforeConsentOnlyTheSplashRuns() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        Activity main = Robolectric.buildActivity(MainActivity.class).create().get();

        assertFalse(splash.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals(1, splashShown);
    }

    @Test
    public void agreeingLiftsTheGateOnce() {
        agreed = true;
        PrivacyGuard.start((Application) RuntimeEnvironment.getApplication());
        PrivacyGuard.agree(RuntimeEnvironment.getApplication());

        Activity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertFalse(main.isFinishing());
        assertEquals(1, agreedCalls);
        assertEquals(0, splashShown);
    }
}
