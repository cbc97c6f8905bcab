package app.core.share.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.share.ShareHelper;
import com.privacy.agreement.guard.PrivacyGuard;

@RunWith(RobolectricTestRunner.class)
public class FacebookShareHandlerTest {

    @Before
    public void agree() {
        PrivacyGuard.agree(RuntimeEnvironment.getApplication()); // the sharing screen opens after consent
    }

    @Test
    public void linkGoesToTheFacebookAppAndItsResultToTheCallback() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareHelper.ShareOptions options = ShareHelper.createOptions(activity).withPrefix("My picture")
                .withBody("made with AI").withTag("https://example.com/p/1");
        FacebookShareHandler handler = new FacebookShareHandler(activity, options);
        try {
            handler.execute();
            fail("Facebook is not installed: the handler must refuse");
        } catch (Exception expected) {
        }

        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.katana.ShareActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(facebook);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(facebook, filter);
        final String[] outcome = new String[1];
        handler.callback = new FacebookCallback<Sharer.Result>() {
            public void onSuccess(Sharer.Result result) { outcome[0] = "success"; }
            public void onCancel() { outcome[0] = "cancel"; }
            public void onError(FacebookException error) { outcome[0] = "error"; }
        };
        handler.execute();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        assertEquals("com.facebook.katana", started.intent.getPackage());
        assertEquals("My picture", started.intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(started.intent.getStringExtra(Intent.EXTRA_TEXT).contains("https://example.com/p/1"));
        handler.onActivityResult(101, Activity.RESULT_OK, null);
        assertEquals("success", outcome[0]);
    }
}
