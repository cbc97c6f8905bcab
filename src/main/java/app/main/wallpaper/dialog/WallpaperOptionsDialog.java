/*
 * Presents a choice of lock screen, home wallpaper or both. Each button dismisses the dialog first
 * and then invokes the matching callback if one was set. onActivityCreated docks the window to the
 * bottom at full width with a transparent background. onViewCreated wires the buttons through the
 * getViewById cache, which onDestroyView empties so a recreated view never gets stale references.
 */
package app.main.wallpaper.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedHashMap;
import java.util.Map;

import app.main.R;

public final class WallpaperOptionsDialog extends DialogFragment {

    /**
     * Any of the three callbacks may be null; its button then only dismisses the dialog.
     */
    public Function0<Unit> lockScreenAction;
    public Function0<Unit> wallpaperAction;
    public Function0<Unit> bothAction;
    /**
     * Keyed by view id. Only successful lookups are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public void setLockScreenAction(Function0<Unit> action) {
        this.lockScreenAction = action;
    }

    public void setWallpaperAction(Function0<Unit> action) {
        this.wallpaperAction = action;
    }

    public void setBothAction(Function0<Unit> action) {
        this.bothAction = action;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        final Dialog dialogObj = getDialog();
        final Window window = dialogObj == null ? null : dialogObj.getWindow();
        // Without a window the default dialog size, position and background are kept.
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutParams == null) {
            return;
        }
        
        // Full width with content height, anchored to the bottom edge.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_wallpaper_options, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupClickListeners(view);
    }

    private void setupClickListeners(View view) {
        // Runs from onViewCreated, where getView() already returns the inflated layout. Each id is
        // expected to resolve to a TextView in dialog_wallpaper_options.
        TextView tvSetLockScreen = (TextView) getViewById(R.id.tv_set_lock_screen);
        tvSetLockScreen.setOnClickListener(v -> handleSetLockScreen());
        
        TextView tvSetAsWallpaper = (TextView) getViewById(R.id.tv_set_as_wallpaper);
        tvSetAsWallpaper.setOnClickListener(v -> handleSetAsWallpaper());
        
        TextView tvSetBoth = (TextView) getViewById(R.id.tv_set_both);
        tvSetBoth.setOnClickListener(v -> handleSetBoth());
    }

    private void handleSetLockScreen() {
        // Dismissal is queued before the callback runs, so a callback that shows another dialog
        // does so after this one is closing.
        dismissAllowingStateLoss();
        if (lockScreenAction != null) {
            lockScreenAction.invoke();
        }
    }

    private void handleSetAsWallpaper() {
        dismissAllowingStateLoss();
        if (wallpaperAction != null) {
            wallpaperAction.invoke();
        }
    }

    private void handleSetBoth() {
        dismissAllowingStateLoss();
        if (bothAction != null) {
            bothAction.invoke();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Keeps a second call from adding the same fragment instance twice.
        if (isAdded()) return;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Commits even after the host has saved its state. The transaction may then be lost if the
        // host is recreated.
        ft.commitAllowingStateLoss();
    }

    // Looks a view up in the fragment's root once and caches it.
    public View getViewById(int id) {
        View view = viewCache.get(id);
        // A miss, or a call before the view exists, is not cached, so the lookup is tried again
        // next time.
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                }
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 只需清理视图缓存即可
        clearViewCache();
    }

    /**
     * Drops every cached reference so the next lookup searches the current root view.
     */
    public void clearViewCache() {
        viewCache.clear();
    }
}
