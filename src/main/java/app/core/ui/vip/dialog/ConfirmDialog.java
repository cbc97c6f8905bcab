/*
 * Shows a confirmation dialog with the given title and message, and reports analytics tagged with
 * the account id, content and order number it holds. The constructor inflates the layout, binds
 * both buttons and sends a view event at once. The no button cancels the dialog and reports a
 * fixed result. The yes button cancels it, runs the optional callback, then reports content as the
 * result. Both paths report through reportResult.
 */
package app.core.ui.vip.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.core.R;
import app.ui.widget.ClickBinder;
import core.base.stats.report.AnalyticsReporter;
import common.util.codec.StringDecoder;

/**
 * 确认提示弹窗
 */
public final class ConfirmDialog extends Dialog {
    public String accountId;
    public String content;
    public String orderNo;
    public final TextView titleView;
    public final TextView messageView;

    /**
     * The callback may be null; it is captured by the yes-button listener and runs only after the
     * dialog has been cancelled.
     */
    public ConfirmDialog(Context context, String title, String message, String orderNo, String accountId, String content, final Function1<? super Dialog, Unit> callback) {
        super(context);
        this.orderNo = orderNo;
        this.accountId = accountId;
        this.content = content;
        Window win = getWindow();
        if (win != null) {
            win.setBackgroundDrawableResource(R.color.transparent);
        }
        setContentView(R.layout.dialog_confirm);
        // Neither a back press nor an outside touch closes the dialog, so closing is left to the
        // two button handlers.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_mail_detail);
        this.titleView = (TextView) findViewById(R.id.tv_order_confirm_title);
        this.messageView = (TextView) findViewById(R.id.tv_order_confirm_message);
        this.titleView.setText(title);
        this.messageView.setText(message);

        findViewById(R.id.no_btn).setOnClickListener(view -> onCancelClick(this, view));

        // Wraps the yes action as a one-argument Kotlin function so ClickBinder can bind it;
        // invoke casts its argument to the clicked View.
        final class ConfirmClickListener extends Lambda implements Function1 {
            public final void onClick(View v) {
                // The order is cancel, then callback, then report, so the callback receives a
                // dialog that is already cancelled.
                ConfirmDialog.this.cancel();
                Function1<? super Dialog, Unit> listener = callback;
                if (listener != null) {
                    listener.invoke(ConfirmDialog.this);
                }
                ConfirmDialog.dismissWithResult(ConfirmDialog.this, ConfirmDialog.this.getContent());
            }

            @Override
            public Object invoke(Object obj) {
                onClick((View) obj);
                return Unit.INSTANCE;
            }

            public ConfirmClickListener() {
                super(1);
            }
        }

        View yesBtn = findViewById(R.id.yes_btn);
        ClickBinder instance = ClickBinder.INSTANCE;
        instance.bind(yesBtn, new ConfirmClickListener());
        String content2 = this.content;
        String currentOrderNo = this.orderNo;
        // The view event fires from the constructor, so it is logged even if the dialog is never
        // shown.
        AnalyticsReporter.trackView(StringDecoder.decode("OgQLEgchBxcOHAw2BhkV"), this.accountId, null, null, null, content2, null, currentOrderNo, null, null, null, 1884, null);
    }

    public static final void onCancelClick(ConfirmDialog dialog, View view) {
        dialog.cancel();
        dialog.reportResult(StringDecoder.decode("LRoNAA4="));
    }

    public static final void dismissWithResult(ConfirmDialog dialog, String result) {
        dialog.reportResult(result);
    }

    public final String getContent() {
        return this.content;
    }

    /**
     * Reads the public fields at call time, so any change to content, orderNo or accountId after
     * construction shows up in the reported event.
     */
    public final void reportResult(String result) {
        String currentContent = this.content;
        String currentOrderNo = this.orderNo;
        AnalyticsReporter.track(StringDecoder.decode("OgQLEgchBxcOHAwmAh8BGA=="), this.accountId, null, null, null, null, currentContent, null, null, null, currentOrderNo, null, null, null, null, result, null, 97212, null);
    }
}
