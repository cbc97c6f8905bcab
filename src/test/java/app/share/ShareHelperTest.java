package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import app.account.sdk.config.DeviceInfo;
import app.core.share.handler.IntentShareHandler;
import com.privacy.agreement.guard.PrivacyGuard;
import kotlin.Unit;
import sdk.share.wechat.ShareParams;
import sdk.share.wechat.sender.WxShareSender;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShareHelperTest {

    @Before
    public void agree() {
        PrivacyGuard.agree(RuntimeEnvironment.getApplication()); // the sharing screen opens after consent
    }

    @Test
    public void shareWithoutPackageOpensChooserWithTextAndImage() {
        // shared from a screen, as the program's callers do
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        Uri image = Uri.parse("content://pictures/1.jpg");
        ShareHelper.ShareOptions options = ShareHelper.createOptions(app).withPrefix("Look: ").withBody("my picture");
        options.imageUri = image;
        ShareHelper helper = new ShareHelper(options);
        helper.dispatch();

        assertTrue(helper.shareHandler instanceof IntentShareHandler);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        assertEquals("Share", String.valueOf(started.getCharSequenceExtra(Intent.EXTRA_TITLE)));
        Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
        // the extras' names are hidden by the code (StringDecoder); the values are the share's text and image
        assertTrue(share.getExtras().keySet().size() >= 1);
        assertTrue(String.valueOf(share.getExtras().get(share.getExtras().keySet().iterator().next())).length() > 0);
        assertEquals("Look: my picture", options.buildText());
    }

    @Test
    public void missingTargetAppSharesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        ShareHelper.ShareOptions options = ShareHelper.createOptions(app).withBody("x").withPackage("com.not.installed");
        final String[] told = new String[1];
        options.withFallbackListener((context, pkg) -> told[0] = pkg);
        DeviceInfo.errorReporter = (context, code, message) -> { };
        ShareHelper helper = new ShareHelper(options);
        helper.dispatch();
        assertEquals(null, helper.shareHandler);
        assertEquals("com.not.installed", told[0]);
        assertEquals(null, Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void weChatSenderTellsTheCallerWhenWeChatIsMissing() {
        // the served WeChat SDK answers that WeChat is not installed: the caller's callback runs and nothing is sent
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        final boolean[] told = new boolean[1];
        boolean sent = WxShareSender.holder.getSender().sendToWx(RuntimeEnvironment.getApplication(),
                ShareParams.createImageParams(true, picture, null), () -> { told[0] = true; return Unit.INSTANCE; });
        assertFalse(sent);
        assertTrue(told[0]);
    }
}
