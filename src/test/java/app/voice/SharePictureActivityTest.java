package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.privacy.agreement.guard.PrivacyGuard;

import core.app.model.EmojiType;
import core.app.model.ImageShape;
import core.app.model.ShareDetail;
import core.app.model.ShareInfo;

@RunWith(RobolectricTestRunner.class)
public class SharePictureActivityTest {

    static ActivityController<SharePictureActivity> open(ImageShape shape, File out) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "created.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream stream = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        ShareInfo info = new ShareInfo(new ShareDetail(EmojiType.getNormal(), String.valueOf(shape.getValue()), null,
                picture.getPath(), "a cat in space"), "Ann");
        PrivacyGuard.agree(RuntimeEnvironment.getApplication()); // the result page's screens open after consent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePictureActivity.class);
        intent.putExtra("intentKeyIsMultiple", false);
        intent.putExtra("intentKeyShareInfo", info);
        intent.putExtra("intentKeyOutFilePath", out.getPath());
        intent.putExtra("isOnlySavePic", true);
        return Robolectric.buildActivity(SharePictureActivity.class, intent).setup();
    }

    @Test
    public void cardIsWrittenAsJpegAndItsPathHandedBack() throws Exception {
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        SharePictureActivity activity = open(ImageShape.SQUARE, out).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.square_layout).getVisibility());
        assertEquals("a cat in space", ((TextView) activity.findViewById(R.id.square_description)).getText().toString());
        assertEquals("@ Ann", ((TextView) activity.findViewById(R.id.square_authorTv)).getText().toString());

        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(out.getPath(), shadowOf(activity).getResultIntent().getStringExtra("intentKeyOutFilePath"));
        try (FileInputStream in = new FileInputStream(out)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read()); // a JPEG
        }
    }

    @Test
    public void verticalAndLandscapeCardsShowTheirOwnLayout() throws Exception {
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card2.jpg");
        SharePictureActivity vertical = open(ImageShape.VERTICAL, out).get();
        assertEquals(View.VISIBLE, vertical.findViewById(R.id.vertical_layout).getVisibility());
        assertEquals(View.GONE, vertical.findViewById(R.id.square_layout).getVisibility());
        SharePictureActivity landscape = open(ImageShape.LANDSCAPE, out).get();
        assertEquals(View.VISIBLE, landscape.findViewById(R.id.landscape_layout).getVisibility());
        assertEquals(View.GONE, landscape.findViewById(R.id.vertical_layout).getVisibility());
        assertEquals("a cat in space", ((TextView) landscape.findViewById(R.id.landscape_description)).getText().toString());
    }
}
