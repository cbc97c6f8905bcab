package app.common.base;

import android.os.Bundle;
import android.view.View;

import com.ai.app.R;

import app.main.base.BaseActivity;

/**
 * A screen with a top (title) bar, the view {@code R.id.title_bar} of its layout; {@link #showTopBar} shows or
 * hides it once the screen is created.
 */
public abstract class BaseTitleActivity extends BaseActivity {
    public boolean showTopBar = true;

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        View bar = findViewById(R.id.title_bar);
        if (bar != null) {
            bar.setVisibility(showTopBar ? View.VISIBLE : View.GONE);
        }
    }
}
