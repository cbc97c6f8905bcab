package app.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.storage.local.prefs.Preferences;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.main.R;
import common.util.codec.StringDecoder;

// The first-run guide: its steps come from guide_config.json; a picked sample types its words into the
// description, shows its picture and leads to the next step; leaving keeps the flag the main screen reads.
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    private static void runFor(Duration time) {
        for (long t = 0; t < time.toMillis(); t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Test
    public void theGuideShowsItsStepsAndKeepsItsFlagWhenLeft() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        TextView step = activity.findViewById(R.id.tv_step);
        RecyclerView choices = activity.findViewById(R.id.rv_content);
        assertEquals("Pick a subject", title.getText().toString());
        assertEquals("Step 1/3", step.getText().toString());
        assertEquals(2, choices.getAdapter().getItemCount());

        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1080, 1200);
        choices.getChildAt(0).performClick();
        for (int i = 0; i < 100 && activity.currentStep == 1; i++) {
            runFor(Duration.ofMillis(200));
        }
        runFor(Duration.ofSeconds(1));

        assertEquals(2, activity.currentStep);
        assertEquals("Pick a style", title.getText().toString());
        assertEquals("Step 2/3", step.getText().toString());
        assertEquals("A cat", ((TextView) activity.findViewById(R.id.tv_desc_content)).getText().toString());

        activity.findViewById(R.id.tv_skip).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(Preferences.getInstance().getBoolean(StringDecoder.decode(""), false));
    }
}
