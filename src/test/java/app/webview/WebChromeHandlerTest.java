package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.SslErrorHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebChromeHandlerTest {

    @Test
    public void hostTrustedOnceProceedsWithoutAskingAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebChromeHandler handler = new WebChromeHandler();
        handler.setActivity(activity);
        WebChromeHandler.trustedCertHashes = null;
        final int[] proceeded = new int[1];
        SslErrorHandler ssl = new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0]++;
            }

            @Override
            public void cancel() {
            }
        };

        handler.onSslErrorPrompt(null, ssl, null, "https://self-signed.example/a");
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, proceeded[0]);

        handler.onSslErrorPrompt(null, ssl, null, "https://self-signed.example/b");
        assertEquals(2, proceeded[0]);
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());

        handler.onSslErrorPrompt(null, ssl, null, "https://other.example/");
        assertEquals(2, proceeded[0]);
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
    }
}
