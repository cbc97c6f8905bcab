package app.common.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.ai.app.R;

/**
 * A screen with a top bar: the Toolbar {@code R.id.title_bar} of its layout, shown when {@link #hasTopBar}
 * says so, with the back icon {@link #getTopBarId}, the menu {@link #getMenuResId} (its clicks go to
 * {@link #onMenuItemSelected}) and a title set by {@link #setToolbarTitle}.
 */
public abstract class BaseActivity extends app.main.base.BaseActivity implements Toolbar.OnMenuItemClickListener {
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.title_bar);
        if (toolbar == null) {
            return;
        }
        if (!hasTopBar()) {
            toolbar.setVisibility(android.view.View.GONE);
            return;
        }
        if (getTopBarId() != 0) {
            toolbar.setNavigationIcon(getTopBarId());
        }
        toolbar.setNavigationOnClickListener(v -> finish());
        if (getMenuResId() != 0) {
            toolbar.inflateMenu(getMenuResId());
        }
        toolbar.setOnMenuItemClickListener(this);
    }

    public boolean hasTopBar() {
        return false;
    }

    public int getTopBarId() {
        return 0;
    }

    public int getMenuResId() {
        return 0;
    }

    public MenuItem findMenuItem(int id) {
        return toolbar != null ? toolbar.getMenu().findItem(id) : null;
    }

    public void setToolbarTitle(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return onMenuItemSelected(item);
    }

    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }
}
