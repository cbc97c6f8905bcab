/*
 * Abstract DialogFragment base whose show adds itself in a transaction committed allowing state
 * loss. onCreateView then styles the dialog window: no title, transparent background, full width,
 * wrapped height, centered, with side padding from getHorizontalPadding. It also turns off cancel
 * and outside-touch dismissal, so Back is handled only by handleBackKey, which reports to
 * callback. Subclasses supply getLayoutRes and may override the padding and back-dismiss hooks.
 * callback is cleared in onDestroyView, so it must be set again if the view is recreated.
 */
package lib.base.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

import app.sdk.core.SdkFacade;

import app.main.common.display.DensityUtils;
import com.ai.app.R;

public abstract class BaseDialogFragment2 extends DialogFragment {

    public interface Callback2 {
        /**
         * Dialog关闭的回调
         */
        void onDismissed();

        /**
         * 可能为点击返回按钮或者按下物理按键Back，具体看实现类
         */
        void onBackPressed();
    }

    /**
     * Receives back and dismiss events from handleBackKey; may be null, and every use checks it.
     */
    public Callback2 callback;

    public BaseDialogFragment2() {

    }


    /**
     * 设置Dialog默认view的左右padding
     */
    public float getHorizontalPadding() {
        // Value in dp, converted with DensityUtils.dp2px and applied to both the left and right
        // decor-view padding.
        return 30;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        callback = null;
    }

    /**
     * show dialog with tag, committing the transaction allowing state loss
     *
     * @param manager activity's fragment manager
     * @param tag     dialog's tag
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Since super.show is bypassed, this sets DialogFragment's mDismissed to false and
        // mShownByMe to true by reflection. The lookup uses the direct superclass of the runtime
        // class, and a missing field is only logged before the transaction still goes ahead.
        try {
            Field dismissedField = null, shownByMeField = null;
            if (getClass().getSuperclass() != null) {
                dismissedField = getClass().getSuperclass().getDeclaredField("mDismissed");
            }

            if (getClass().getSuperclass() != null) {
                shownByMeField = getClass().getSuperclass().getDeclaredField("mShownByMe");
            }
            if (dismissedField != null) {
                dismissedField.setAccessible(true);
            }
            if (shownByMeField != null) {
                shownByMeField.setAccessible(true);
            }
            if (dismissedField != null) {
                dismissedField.setBoolean(this, false);
            }
            if (shownByMeField != null) {
                shownByMeField.setBoolean(this, true);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        if (ft != null) {
            ft.add(this, tag);
        }
        if (ft != null) {
            // Allowing state loss lets show be called after the activity saved its state without
            // an IllegalStateException, but the add may be lost on restore.
            ft.commitAllowingStateLoss();
        }
    }

    // ------------------------------- Dialog start ----------------------------------

    /**
     * 是否可以点击返回键关闭Dialog，默认可以
     */
    public boolean isDismissOnBackEnabled() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        final Window window = getDialog() == null ? null : getDialog().getWindow();
        // With no dialog window, the method returns null without inflating the layout.
        if (window == null) {
            return null;
        }
        window.getDecorView().setPadding(DensityUtils.dp2px(SdkFacade.getContext(), getHorizontalPadding()), 0, DensityUtils.dp2px(SdkFacade.getContext(), getHorizontalPadding()), 0);
        final WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.Animation_Design_BottomSheetDialog; //设置窗口弹出动画
        params.width = WindowManager.LayoutParams.MATCH_PARENT; //设置dialog宽为屏幕
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置dialog高 自适应
        params.gravity = Gravity.CENTER;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);

        if (getDialog() != null) {
            // Cancel and outside touch are both off, so only the key listener below decides what
            // Back does.
            getDialog().setCancelable(false);
        }
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        if (getDialog() != null) {
            getDialog().setOnKeyListener((dialogInterface, i, keyEvent) -> handleBackKey(BaseDialogFragment2.this, dialogInterface, i, keyEvent));
        }
        if (getDialog() != null) {
            // Both listeners are cleared, so callback.onDismissed fires only from handleBackKey
            // and not when dismiss is called elsewhere.
            getDialog().setOnDismissListener(null);
        }
        if (getDialog() != null) {
            getDialog().setOnCancelListener(null);
        }
        // The fragment manager attaches the view itself, so attaching here as well would fail.
        return inflater.inflate(getLayoutRes(), container, false/* Must be false. */);
    }

    /**
     * onBackPressed fires only on ACTION_UP, but the dismiss branch checks no action, so with the
     * default true it already runs on the key-down event. Returning true consumes every key, Back
     * or not, so the dialog's default key handling never runs.
     */
    public static final boolean handleBackKey(BaseDialogFragment2 fragment, DialogInterface dialogInterface, int i, KeyEvent event) {
        if (i == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (fragment.callback != null) {
                    fragment.callback.onBackPressed();
                }
            }
            if (fragment.isDismissOnBackEnabled()) {
                if (fragment.callback != null) {
                    fragment.callback.onDismissed();
                }
                fragment.dismissAllowingStateLoss();
            }
        }
        return true;
    }

    // -------------------------------- Dialog end -----------------------------------
    public final boolean isActivityAlive() {
        // True only while attached to an activity that is neither finishing nor destroyed.
        return getActivity() != null && !(getActivity().isDestroyed() || getActivity().isFinishing());
    }

    public abstract int getLayoutRes();

    /**
     * 是否由子类自己关闭Dialog（点击按钮后不自动关闭），默认否
     */
    public boolean isManualDismiss() {
        return false;
    }

}
