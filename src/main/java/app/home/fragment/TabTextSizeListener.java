package app.home.fragment;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public final class TabTextSizeListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (!(tab == null || tab.getCustomView() == null)) {
            TextView textView = (TextView) tab.getCustomView().findViewById(2131297892);
            if (textView != null) {
                textView.setTextSize(2, 18.0f);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (!(tab == null || tab.getCustomView() == null)) {
            TextView textView = (TextView) tab.getCustomView().findViewById(2131297892);
            if (textView != null) {
                textView.setTextSize(2, 20.0f);
            }
        }
    }
}
