package app.core.base.lifecycle.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Choreographer;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

import app.core.base.lifecycle.CommonView;
import app.core.base.lifecycle.ViewCallback;
import app.core.util.DisplayUtils;

/**
 * 如果是activity的生命周期感知 需要进行处理
 */
public abstract class FrameActivity extends AppCompatActivity implements CommonView, Choreographer.FrameCallback {

    /**
     * Timestamp in nanoseconds of the previous frame; 0 means no frame has been seen yet, so the
     * first doFrame only records it.
     */
    public long frameTimeNanos;

    /**
     * Callbacks attached to this activity; addCallback keeps each one in the list at most once.
     */
    public final LinkedList<ViewCallback> callbacks = new LinkedList<>();

    public FrameActivity self() {
        return this;
    }

    @Override
    public Context getHostContext() {
        return self();
    }

    public void clearRegistry() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * setListener runs before the callback is stored, and only the first time a given callback is
     * added, so repeat calls never attach it twice.
     */
    public final void addCallback(ViewCallback callback) {
        if (!callbacks.contains(callback)) {
            callback.setListener(this);
            callbacks.add(callback);
        }
    }

    public void register() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // The first frame has nothing to compare against, so it only records its timestamp.
        if (this.frameTimeNanos == 0) {
            this.frameTimeNanos = frameTimeNanos;
        } else {
            // Gap since the last frame in milliseconds, then counted in 16 ms steps: a 33 ms gap
            // gives normalized 33 and rate 2.
            long normalized = (frameTimeNanos - this.frameTimeNanos) / 1_000_000;
            long rate = normalized / 16;
            if (rate < 16) {
                // fast
            } else if(rate == 16){
                // normal
            } else{
                // slow
            }
            // Always store the current timestamp so the next frame measures only its own gap.
            this.frameTimeNanos = frameTimeNanos;
        }
        // Choreographer callbacks fire once, so the callback re-posts itself to run again on every
        // frame.
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DisplayUtils.release(self());
    }

    @Override
    public void onStop() {
        // Callbacks are released and the registry cleared only when the activity is finishing or is
        // recreated for a configuration change, not on an ordinary stop such as going to the
        // background. Each callback is detached before it is released, and the list is emptied afterwards.
        if (isFinishing() || isChangingConfigurations()) {
            for (ViewCallback callback : callbacks) {
                callback.clearListener(self());
                callback.release();
            }
            callbacks.clear();
            clearRegistry();
        }
        super.onStop();
    }
}
