package app.ui.bar;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ai.app.R;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Sets a screen's system bars through ImmersionBar (colours are colour resource ids), and its title bar (the
 * view {@code R.id.title_bar}): colour and visibility.
 */
public final class StatusBarHelper {
    public final Activity activity;
    public int barColor;
    public int navigationBarColor;
    public int titleColor;
    public boolean darkIcons;
    public boolean fitsSystemWindows;
    public boolean showTitleBar = true;
    public BarHide flag;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper from(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public static int getStatusBarHeight(Activity activity) {
        return ImmersionBar.getStatusBarHeight(activity);
    }

    public StatusBarHelper setBarColor(int colorRes) {
        this.barColor = colorRes;
        return this;
    }

    public StatusBarHelper setNavigationBarColor(int colorRes) {
        this.navigationBarColor = colorRes;
        return this;
    }

    public StatusBarHelper setDarkIcons(boolean dark) {
        this.darkIcons = dark;
        return this;
    }

    public StatusBarHelper setFitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public StatusBarHelper setFlag(BarHide flag) {
        this.flag = flag;
        return this;
    }

    public StatusBarHelper setTitleColor(int colorRes) {
        this.titleColor = colorRes;
        return this;
    }

    public StatusBarHelper setShowTitleBar(boolean show) {
        this.showTitleBar = show;
        return this;
    }

    public void apply() {
        ImmersionBar bar = ImmersionBar.with(activity);
        if (barColor != 0) {
            bar.statusBarColor(barColor);
        }
        if (navigationBarColor != 0) {
            bar.navigationBarColor(navigationBarColor);
        }
        if (flag != null) {
            bar.hideBar(flag);
        }
        bar.statusBarDarkFont(darkIcons).fitsSystemWindows(fitsSystemWindows).init();
        View titleBar = activity.findViewById(R.id.title_bar);
        if (titleBar != null) {
            if (titleColor != 0) {
                titleBar.setBackgroundColor(ContextCompat.getColor(activity, titleColor));
            }
            titleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        }
    }
}
