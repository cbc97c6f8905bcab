package app.ui.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.sdk.core.SdkFacade;
import base.core.config.AbPlanConfigLoader;
import com.privacy.agreement.guard.PrivacyGuard;
import client.common.model.CreateConfig;
import client.common.model.FreeTimesBean;
import com.storage.local.prefs.Preferences;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ShareAdGateTest {
    static final long DAY = 24 * 60 * 60 * 1000L;

    @Before
    public void setUp() {
        PrivacyGuard.agree(RuntimeEnvironment.getApplication()); // the test screens open after consent
        // the settings are read through SdkFacade's context: a previous test's Application would bring its counts along
        SdkFacade.initialize(RuntimeEnvironment.getApplication(), 1, "test", false, "test", 0, 0);
        Preferences.instance = null;
        ShareAdGate.INSTANCE.setShareConfig(null);
        CreateConfig plan = new CreateConfig();
        plan.firstDay = 2;
        plan.secondDay = 2;
        plan.thirdDay = 5;
        AbPlanConfigLoader.instance.setConfig(plan);
    }

    static FreeTimesBean quota(int max, int used) {
        FreeTimesBean bean = new FreeTimesBean();
        bean.maxTimes = max;
        bean.useTimes = used;
        return bean;
    }

    @Test
    public void dailyCountStartsAgainOnANewDay() {
        Preferences.getInstance().putString("key_count_share", (System.currentTimeMillis() - 2 * DAY) + ",3");
        assertEquals(0, ShareAdGate.INSTANCE.getShareCount());
        ShareAdGate.INSTANCE.incrementCount("key_count_share");
        assertEquals(1, ShareAdGate.INSTANCE.getShareCount());
        ShareAdGate.INSTANCE.incrementCount("key_count_share");
        assertEquals(2, ShareAdGate.INSTANCE.getShareCount());
        assertEquals(0, ShareAdGate.INSTANCE.getWatchAdCount());
    }

    @Test
    public void shareIsAllowedWhileTheQuotaCoversTodaysRequirement() {
        assertFalse(ShareAdGate.INSTANCE.isShareAllowed()); // no quota loaded yet
        ShareAdGate.INSTANCE.setShareConfig(quota(10, 7)); // 3 left, 2 required
        assertTrue(ShareAdGate.INSTANCE.isShareAllowed());
        ShareAdGate.INSTANCE.setShareTimesFlag(true);
        ShareAdGate.INSTANCE.setShareTimesFlag(true); // each share today raises the requirement: 4 > 3
        assertFalse(ShareAdGate.INSTANCE.isShareAllowed());
    }

    @Test
    public void limitDialogSharesThePictureAndCountsTheShare() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] askedForAd = new boolean[1];
        final boolean[] shared = new boolean[1];
        boolean shown = ShareAdGate.INSTANCE.showLimitDialog(activity, "u1", quota(10, 7), 0,
                () -> { askedForAd[0] = true; return Unit.INSTANCE; }, null, null, null,
                () -> { shared[0] = true; return Unit.INSTANCE; });
        assertFalse(shown);
        assertFalse(askedForAd[0]);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.check_time_beyond_limit_content_fixed),
                ((TextView) dialog.findViewById(app.core.R.id.tv_order_confirm_title)).getText().toString());
        assertEquals(activity.getString(R.string.check_time_beyond_limit_add),
                ((TextView) dialog.findViewById(app.core.R.id.tv_order_confirm_message)).getText().toString());

        dialog.findViewById(app.core.R.id.yes_btn).performClick();
        assertTrue(ShareAdGate.INSTANCE.isShareTimesFlagSet());
        assertEquals(1, ShareAdGate.INSTANCE.getShareCount());

        Intent chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                chooser = next;
            } else if (next == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(picture.toString().endsWith("sharePicture.png"));
        assertTrue(new File(activity.getExternalCacheDir(), "sharePicture.png").length() > 10);
        assertTrue(shared[0]); // the caller is told of the share
    }

    @Test
    public void shortQuotaAsksForAnAdInstead() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] askedForAd = new boolean[1];
        ShareAdGate.INSTANCE.showLimitDialog(activity, "u1", quota(10, 9), 0,
                () -> { askedForAd[0] = true; return Unit.INSTANCE; }, null, null, null, null);
        assertTrue(askedForAd[0]);
        assertEquals(0, ShareAdGate.INSTANCE.getShareCount());
    }
}
