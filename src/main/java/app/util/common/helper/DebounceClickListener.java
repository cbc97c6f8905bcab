package app.util.common.helper;

import android.view.View;

import androidx.annotation.NonNull;

/**
 *【防抖动点击回调】
 *
 */
public abstract class DebounceClickListener implements View.OnClickListener {

    public static boolean enabled = true;
    public boolean debounceEnabled;
    public long intervalMillis;

    public DebounceClickListener() {
        this(true, 200);
    }

    public DebounceClickListener(boolean debounceEnabled, long interval) {
        this.debounceEnabled = debounceEnabled;
        this.intervalMillis = interval;
    }

    @Override
    public final void onClick(View view) {
        if (debounceEnabled) {
            if (enabled) {
                enabled = false;
                view.postDelayed(resumeRunnable, this.intervalMillis);
                onSingleClick(view);
            }
        } else {
            /* 检查间隔时间 */
            if (checkInterval(view, intervalMillis)) {
                onSingleClick(view);
            }
        }
    }

    /**
     * View被单击
     */
    public abstract void onSingleClick(View view);

    public static boolean setEnabled(boolean enabled) {
        return DebounceClickListener.enabled = enabled;
    }

    public static final Runnable resumeRunnable = new Runnable() {
        @Override
        public void run() {
            setEnabled(true);
        }
    };

    /**
     * 检查View是否短时间Click
     *
     * @param view View
     * @param interval 间隔毫秒
     * @return boolean
     */
    public static boolean checkInterval(@NonNull View view, long interval) {
        long currClick = System.currentTimeMillis();

        Object tag = view.getTag(-7);
        if (!(tag instanceof Long)) {
            view.setTag(-7, currClick);
            return true;
        }

        long lastClick = (long) tag;
        long diff = currClick - lastClick;
        if (diff < 0) {
            view.setTag(-7, currClick);
            return false;
        } else if (diff <= interval)
            return false;

        view.setTag(-7, currClick);
        return true;
    }
}
