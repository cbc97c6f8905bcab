/*
 * Dialog that, on each content change, gives its window a transparent background and sizes it by
 * styleMode. dismiss does nothing when the dialog is not showing or an Activity context is
 * finishing or destroyed, and it swallows any exception from the platform dismiss.
 */
package lib.base.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StyleDialog extends Dialog {
    /**
     * Read only inside applyWindowStyle, so a change after setContentView takes effect at the next
     * content change or explicit call.
     */
    public StyleMode styleMode = StyleMode.FULL_STYLE;
    public final Context context;


    public final boolean isContextAlive() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !(activity.isDestroyed() || activity.isFinishing());
        }
        // A context that is not an Activity is always treated as alive.
        return true;
    }

    @Override
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        if (!isContextAlive()) {
            return;
        }

        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }


    public StyleDialog(Context context) {
        super(context);
        this.context = context;
        context.getResources();
        // Window features must be requested before content is set, so the constructor does it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after setContentView, so the window style is reapplied whenever
        // the content is replaced.
        applyWindowStyle();
    }

    public void applyWindowStyle() {

        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // FULL_STYLE fills the screen in both directions; HALF_FULL_STYLE wraps the content in
        // both.
        switch (styleMode) {
            case FULL_STYLE:
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                break;
            case HALF_FULL_STYLE:
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                break;
            default:
                break;
        }
        window.setAttributes(params);
        // Adds the translucent-status-bar flag, which exists only from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {   // 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public enum StyleMode {
        FULL_STYLE, HALF_FULL_STYLE
    }

}
