package app.main.base;

import android.os.Bundle;

import app.core.base.lifecycle.ui.FrameActivity;

/**
 * Base of the app's screens: sets the layout that {@link #getLayoutId} names, then lets the screen set up its
 * system bars in {@link #configureBars}.
 */
public abstract class BaseActivity extends FrameActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        configureBars();
    }

    public void configureBars() {
    }

    public abstract int getLayoutId();
}
