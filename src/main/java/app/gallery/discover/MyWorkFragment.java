package app.gallery.discover;

import android.os.Bundle;

import app.home.fragment.BaseFragment;

/**
 * The "my work" tab: the pictures the user made.
 */
public final class MyWorkFragment extends BaseFragment {

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentLayout(R.layout.fragment_my_work);
        initViews();
    }

    @Override
    public void initViews() {
    }
}
