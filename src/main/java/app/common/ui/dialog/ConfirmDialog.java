/*
 * Two-button confirmation dialog built from the dialog_confirm layout. The constructor inflates
 * the layout, fills in the title, content and both button labels, and wires each button to a
 * caller-supplied action that receives the dialog. Neither click handler closes the dialog, so
 * dismissing it is left to the action.
 */
package app.common.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.common.R;

public final class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context,
     String title, String content,
     String positiveText,
     String negativeText,
     Function1<? super ConfirmDialog, Unit> positiveAction,
     Function1<? super ConfirmDialog, Unit> negativeAction) {
        super(context);

        // With a null parent, the layout params declared on the XML root view are not applied when
        // it is inflated.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        this.setContentView(view);

        final TextView tvTitle = view.findViewById(R.id.tv_title);
        final TextView tvContent = view.findViewById(R.id.tv_content);
        final TextView tvPositive = view.findViewById(R.id.tv_positive);
        final TextView tvNegative = view.findViewById(R.id.tv_negative);


        tvTitle.setText(title);
        tvContent.setText(content);
        tvPositive.setText(positiveText);
        tvNegative.setText(negativeText);

        tvPositive.setOnClickListener(v -> onPositiveClick(positiveAction, this, v));
        tvNegative.setOnClickListener(v -> onNegativeClick(negativeAction, this, v));
    }

    public static final void onPositiveClick(Function1 listener, ConfirmDialog dialog, View view) {

            // The action is invoked without a null check, so a null action throws a
            // NullPointerException when its button is clicked.
            listener.invoke(dialog);

    }

    public static final void onNegativeClick(Function1 listener, ConfirmDialog dialog, View view) {
            listener.invoke(dialog);

    }
}
