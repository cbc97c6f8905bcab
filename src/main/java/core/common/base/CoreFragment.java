package core.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.core.base.lifecycle.ui.HostFragment;

/**
 * Fragment base: its view is a frame ({@link #rootView}) into which {@link #setContentLayout} inflates the
 * page's layout; {@link #onInit} runs once the view exists.
 */
public abstract class CoreFragment extends HostFragment {
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = new FrameLayout(inflater.getContext());
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInit(savedInstanceState);
    }

    public void onInit(Bundle savedInstanceState) {
    }

    public final void setContentLayout(int layoutId) {
        ViewGroup root = (ViewGroup) rootView;
        root.removeAllViews();
        LayoutInflater.from(root.getContext()).inflate(layoutId, root, true);
    }

    public final void initRootView(View view) {
        this.rootView = view;
    }

    public final <T extends View> T findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }
}
