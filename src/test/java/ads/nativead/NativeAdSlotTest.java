package ads.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvaria.mediation.openapi.NativeMediaView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.format.AdFormat;
import ads.model.AdRecord;
import app.ads.bundle.ResultBroadcaster;
import app.ads.core.model.data.AdType;
import app.settings.keys.SyncFacade;
import app.ui.RenderOptions;
import app.ui.TextObserverView;

/**
 * A native ad slot hosted by TextObserverView, filled by the mediation stand-in (an empty
 * NativeMediaView, no ad network): it shows nothing, and closing it sends the ad report.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdSlotTest {

    static class Record extends AdRecord {
        @Override
        public long getCacheTime() {
            return 60_000L;
        }

        @Override
        public void setSource(String str) {
            source = str;
        }

        @NonNull
        @Override
        public Optional<String> getOptionalId() {
            return Optional.fromNullable(adId);
        }

        @NonNull
        @Override
        public Optional<String> getOptionalTitle() {
            return Optional.fromNullable(title);
        }
    }

    static class EmptyFill extends NativeAdPresenter<Object> {
        @Override
        public void renderView(NativeViewHolder holder, @Nullable List<View> views) {
        }

        @Override
        public void releaseResources() {
        }
    }

    private Activity activity;
    private FrameLayout slot;
    private NativeMediaView media;
    private TextView close;

    private EmptyFill presenter() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        slot = new FrameLayout(activity);
        media = new NativeMediaView(activity);
        media.setId(View.generateViewId());
        close = new TextView(activity);
        close.setId(View.generateViewId());
        FrameLayout content = new FrameLayout(activity);
        content.addView(media);
        content.addView(close);
        slot.addView(content);
        slot.setVisibility(View.GONE);
        activity.setContentView(slot);

        Record record = new Record();
        record.key = "home_native";
        record.format = AdFormat.NATIVE;
        record.type = AdType.NORMAL;
        EmptyFill ad = new EmptyFill();
        ad.key = "home_native";
        ad.record = record;
        ad.context = activity;
        ad.loadedAt = System.currentTimeMillis();
        ad.cacheDuration = 60_000L;
        return ad;
    }

    private RenderOptions options() {
        RenderOptions.RenderOptionsBuilder builder = new RenderOptions.RenderOptionsBuilder(slot).setCornerRadius(media.getId());
        builder.gravity = close.getId();
        return builder.build();
    }

    @After
    public void tearDown() {
        ResultBroadcaster.listener = null;
    }

    @Test
    public void emptyFillShowsNothingAndIsReported() throws Exception {
        EmptyFill ad = presenter();
        final CountDownLatch reported = new CountDownLatch(1);
        final int[] code = new int[1];
        ResultBroadcaster.listener = new ResultBroadcaster.ResultListener() {
            @Override
            public void onResult(int c, Bundle result) {
                code[0] = c;
                reported.countDown();
            }
        };

        new TextObserverView(activity, ad).bindView(options());

        assertSame(media, ad.getHolderInstance().mediaView);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(0, media.getChildCount());

        close.performClick();
        assertEquals(View.GONE, slot.getVisibility());
        assertTrue(reported.await(5, TimeUnit.SECONDS));
        assertEquals(84020853, code[0]);
    }

    @Test
    public void slotBlockedBySettingsIsNotBound() {
        EmptyFill ad = presenter();
        SyncFacade.INSTANCE.store("ads.prop", "blocked=home_native\n".getBytes());

        new TextObserverView(activity, ad).bindView(options());

        assertNull(ad.getHolderInstance());
        assertEquals(View.GONE, slot.getVisibility());
    }
}
