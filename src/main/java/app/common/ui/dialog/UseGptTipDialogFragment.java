/*
 * Tip dialog fragment with two buttons that reports the user's choice through a Listener.
 * Factory.show creates the fragment, attaches the listener and shows it under a fixed tag. The
 * layout comes from getLayoutRes, the horizontal padding is zero, and the back key does not close
 * it. Each button click first dismisses the fragment unless manual dismissal is set, then notifies
 * the listener.
 */
package app.common.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.Map;

import app.common.R;
import lib.base.common.dialog.BaseDialogFragment2;

/**
 * GPT 使用提示对话框.
 */
public final class UseGptTipDialogFragment extends BaseDialogFragment2 {

    public static final Factory FACTORY = new Factory();

    /**
     * Kept only as a field and not in arguments or saved state, so a fragment the system recreates
     * has a null listener and its clicks only dismiss.
     */
    public Listener listener;

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_use_gpt_tip;
    }

    @Override
    public float getHorizontalPadding() {
        return 0.0F;
    }

    @Override
    public boolean isDismissOnBackEnabled() {
        return false;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View viewById = getView();
        if (viewById != null) {
            // btn_use_thrid_party leads to Listener.onConfirm, and btn_use_openai leads to
            // Listener.cancel.
            TextView btnUseThirdParty = viewById.findViewById(R.id.btn_use_thrid_party);
            btnUseThirdParty.setOnClickListener(
                    v -> onConfirmClick(this,v));

            TextView btnUseOpenAI = viewById.findViewById(R.id.btn_use_openai);
            btnUseOpenAI.setOnClickListener(
                    v -> onCancelClick(this,v));
        }
    }

    public interface Listener {
        void onConfirm();

        void cancel();
    }

    public static final class Factory {
        public Factory() {
        }

        public final void show(FragmentManager manager, Listener listener) {
            UseGptTipDialogFragment dialogFragment = new UseGptTipDialogFragment();
            dialogFragment.setListener(listener);
            dialogFragment.show(manager, "UseGPTTipDialogFragment");
        }
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final void onConfirmClick(UseGptTipDialogFragment fragment, View view) {
        // When isManualDismiss is true, the dialog stays open after the click and closing it is
        // left to the listener.
        if (!fragment.isManualDismiss()) {
            // dismissAllowingStateLoss still works after the host has saved its state, where a
            // plain dismiss would throw.
            fragment.dismissAllowingStateLoss();
        }

        Listener listener  = fragment.listener;
        if (listener != null) {
            listener.onConfirm();
        }

    }

    public static final void onCancelClick(UseGptTipDialogFragment fragment, View view) {
        if (!fragment.isManualDismiss()) {
            fragment.dismissAllowingStateLoss();
        }

        Listener listener = fragment.listener;
        if (listener != null) {
            listener.cancel();
        }

    }
}
