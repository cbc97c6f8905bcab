/*
 * Drives a native ad on screen. bindView stores the view holder and registers with the shared
 * event hub when observing is set. It then shows the container and its first child and wires a
 * click target that hides the container and calls onDismissed. Finally it hands off to the
 * subclass's renderView. Hub events from the matching activity trigger onShown or tear-down.
 * isBlocked adds an expiry window to the inherited check.
 */
package ads.nativead;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import ads.listener.AdDismissedCallback;
import ads.util.ActivityUtils;
import ads.util.AdEventHub;
import app.ads.core.bundle.AdExtrasBuilder;
import app.ads.bundle.TaskDispatcher;
import app.check.api.StatusProbe;
import common.util.codec.StringDecoder;

/**
 原生广告presenter
 */
@SuppressLint({"LongLogTag"})
public abstract class NativeAdPresenter<T> extends NativeAdBase implements Observer, StatusProbe {
    public boolean fromCache;
    public AdDismissedCallback dismissedCallback;
    public ViewCallback viewCallback;
    public NativeViewHolder holder;
    public Context context;
    // This is the activity name taken from the container in attachContainer. update reacts only to
    // hub events whose source id equals it.
    public String eventSource;
    public String presenterName;
    public boolean dismissed;
    public boolean destroyed;
    // Gates both hub registration and event handling. While it is false, attachContainer and
    // update return at once.
    public boolean observing;

    public static NativeViewHolder holderOf(NativeAdPresenter presenter) {
        return presenter.holder;
    }

    public void setDismissedCallback(AdDismissedCallback adDismissedCallback) {
        this.dismissedCallback = adDismissedCallback;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isBlocked() {
        if (super.isBlocked()) {
            return true;
        }
        final long currentTimeMillis = System.currentTimeMillis();
        // Expiry window example: with loadedAt 1000 and cacheDuration 500, a time of 1600 gives
        // 600 > 500 and blocks. A time of 900, which is before loadedAt, also blocks. Both boxed
        // fields must be set, or unboxing throws.
        return !(currentTimeMillis >= this.loadedAt && currentTimeMillis - this.loadedAt <= this.cacheDuration);
    }

    public final boolean isDestroyed() {
        return this.destroyed;
    }

    @Override
    @NonNull
    public Optional<Integer> getStatusCode() {
        return Optional.absent();
    }

    public final Context getContext() {
        return context;
    }

    public final NativeViewHolder getHolderInstance() {
        return this.holder;
    }

    public void onShownInternal() {
    }

    public final String getSafeTitle() {
        if (this.record != null && this.record.title != null) {
            return this.record.title;
        }
        return StringDecoder.decode("OzgpPSQyIA==");
    }

    public final void attachContainer(ViewGroup viewGroup) {
        if (!this.observing) {
            return;
        }
        String findActivityName = ActivityUtils.findActivityName(viewGroup);
        // Without an activity name there is nothing to match hub events against, so the presenter
        // is not registered.
        if (TextUtils.isEmpty(findActivityName)) {
            return;
        }
        this.eventSource = findActivityName;
        AdEventHub.getInstance().addObserver(this);
    }

    public final void reportShown() {
        // The record must be non-null here. The timestamp is set before the builder reads the
        // record.
        this.record.loadTime = SystemClock.elapsedRealtime();
        AdExtrasBuilder builder = new AdExtrasBuilder(84020853);
        builder.fillBundle(this, this.record, this.record.getCacheTime(), this.fromCache);
        TaskDispatcher.dispatch(builder);
    }

    public final void clearState() {
    }

    public void destroy() {
        this.destroyed = true;
        if (this.viewCallback != null) {
            this.viewCallback.onViewReady(null);
        }
        releaseResources();
        clearState();
        this.dismissedCallback = null;
        AdEventHub.getInstance().deleteObserver(this);
    }

    public void bindView(NativeViewHolder nativeViewHolder, @Nullable List list) {
        this.holder = nativeViewHolder;
        attachContainer(nativeViewHolder.container);
        if (this.viewCallback != null) {
            this.viewCallback.onViewReady(nativeViewHolder.container);
        }
        // The callback gets the container first, then each extra view in list order. Elements are
        // cast to View, so any other element type throws ClassCastException.
        if (list != null && this.viewCallback != null) {
            for (Object item : list) {
                this.viewCallback.onViewReady((View) item);
            }
        }
        // This runs before the index-based steps below, so those steps see the container with any
        // tagged wrapper already unwrapped.
        moveTaggedView(nativeViewHolder);
        if (nativeViewHolder.container != null) {
            if (nativeViewHolder.container != null) {
                nativeViewHolder.container.setVisibility(View.VISIBLE);
            }
            if (nativeViewHolder.container.getChildAt(0) != null) {
                nativeViewHolder.container.getChildAt(0).setVisibility(View.VISIBLE);
            }
            // Removes the child at index 1 once. A third child, if there is one, shifts into that
            // slot and stays.
            if (nativeViewHolder.container.getChildAt(1) != null) {
                nativeViewHolder.container.removeViewAt(1);
            }
            if (nativeViewHolder.clickTarget != null) {
                nativeViewHolder.clickTarget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // The holder is read at click time, so a click after destroyWithView has
                        // cleared it does nothing.
                        final NativeViewHolder current = getHolderInstance();
                        if (current != null && current.container != null) {
                            current.container.setVisibility(View.GONE);
                            onDismissed();
                        }
                    }
                });
            }
        }
        // Subclass rendering runs after the base has set visibility and the click handler. The
        // onViewBound hook runs after that.
        renderView(nativeViewHolder, list);
        onViewBound(nativeViewHolder, list);
    }

    public abstract void renderView(NativeViewHolder holder, @Nullable List<View> views);

    public abstract void releaseResources();

    public void onViewBound(NativeViewHolder nativeViewHolder, @Nullable List list) {
    }

    public void onViewDestroyed(@Nullable View view) {
    }

    public void onDismissed() {
        // The report is made only on the first dismissal, but the callback runs on every one.
        if (!this.dismissed) {
            this.dismissed = true;
            reportShown();
        }
        if (this.dismissedCallback != null) {
            this.dismissedCallback.onAdDismissed();
        }
    }

    public void destroyWithView(@Nullable View view) {
        if (this.holder != null) {
            if (this.holder.container != null) {
                this.holder.container.removeAllViews();
                this.holder.container = null;
            }
            if (this.holder.mediaView != null) {
                this.holder.mediaView.removeAllViews();
                this.holder.mediaView = null;
            }
            this.holder = null;
        }
        onViewDestroyed(view);
    }

    @Override
    public void update(Observable observable, Object o) {
        if (!this.observing) {
            return;
        }
        AdEventHub.Event event;
        if (o instanceof AdEventHub.Event) {
            event = (AdEventHub.Event) o;
        } else {
            event = null;
        }
        if (event == null) {
            return;
        }
        if (this.eventSource.equals(event.getSourceId())) {
            // The event type's ordinal decides: 0 calls onShown, 1 clears the views and then
            // destroys the presenter, and any other value is ignored.
            switch (event.getType().ordinal()) {
                case 0: {
                    onShown();
                    break;
                }
                case 1: {
                    destroyWithView(null);
                    destroy();
                    break;
                }
            }
        }
    }

    public void onShown() {
        this.onShownInternal();
    }

    @Override
    public String getName() {
        return this.presenterName;
    }

    // 将带标记的包装视图中的子视图移回容器中原来的位置
    public final void moveTaggedView(NativeViewHolder nativeViewHolder) {
        try {
            if (nativeViewHolder.container == null) {
                return;
            }
            // Finds a tagged wrapper, takes it out of the container and puts its tagged child in
            // the wrapper's slot. For example, a wrapper at index 2 is replaced by its child at
            // index 2.
            final View wrapperView = nativeViewHolder.container.findViewWithTag(StringDecoder.decode("VkZSQQ=="));
            if (wrapperView == null) {
                return;
            }
            final int index = nativeViewHolder.container.indexOfChild(wrapperView);
            nativeViewHolder.container.removeView(wrapperView);
            wrapperView.setTag(-1);
            final View viewWithTag = wrapperView.findViewWithTag(StringDecoder.decode("V0ZSQQ=="));
            // If the wrapper has no tagged child, the wrapper is still removed and nothing takes
            // its place.
            if (viewWithTag != null) {
                ((ViewGroup) wrapperView).removeView(viewWithTag);
                // The child was detached from the wrapper first, because an Android view can have
                // only one parent.
                nativeViewHolder.container.addView(viewWithTag, index);
            }
        } catch (Exception e) {
        }
    }
}
