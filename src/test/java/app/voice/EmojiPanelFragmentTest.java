package app.voice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privacy.agreement.guard.PrivacyGuard;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.content.WallpaperItem;
import core.common.viewmodel.CrashReportFactory;

// The emoji panel: the groups of emoji.json, one page each with its category tab; a tapped emoji is picked.
// Which emoji count as drawable is asked of the fonts (Paint.hasGlyph), so the real graphics are used.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmojiPanelFragmentTest {

    private static RecyclerView firstRecycler(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0
                && !(((RecyclerView) view).getChildAt(0) instanceof RecyclerView)) {
            RecyclerView list = (RecyclerView) view;
            if (list.getAdapter().getItemCount() == 8) {
                return list;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTappedEmojiIsPicked() throws Exception {
        PrivacyGuard.agree(RuntimeEnvironment.getApplication()); // its host opens after the consent gate
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EmojiCompat.init(new BundledEmojiCompatConfig(activity));
        EmojiPanelFragment fragment = new EmojiPanelFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 200 && fragment.currentCategory == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        assertEquals(3, fragment.viewPagerAdapter.getItems().size());
        assertEquals(3, fragment.categoryAdapter.getItems().size());
        assertEquals("Smileys", fragment.currentCategory.getTitle());

        View root = fragment.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = firstRecycler(root);
        CrashReportFactory.companion.getItems().clear();
        grid.getChildAt(1).performClick();

        WallpaperItem picked = CrashReportFactory.companion.getItems().get(0);
        assertEquals("\uD83D\uDE02", picked.getTitle());
    }
}
