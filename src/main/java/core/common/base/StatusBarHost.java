package core.common.base;

import android.view.View;

// A screen that moves a view of its pages below the status bar.
public interface StatusBarHost {
    void setStatusBarHeight(View view);
}
