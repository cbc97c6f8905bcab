package app.pay.dialog;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A STAND-IN for the pay dialog of the payment SDK (not served here). It takes no payment: each pay ends
 * cancelled (onCancel). Only a test's own call to {@link Companion#setPaid} makes it answer paid (onPaid).
 */
public final class PayDialogHelper {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private boolean paid;

        /** For tests only. */
        public void setPaid(boolean paid) {
            this.paid = paid;
        }

        public void showPayDialog(Activity activity, String prepayId, Function0 onPaid, Function1 onError, Function0 onCancel) {
            if (paid) {
                onPaid.invoke();
            } else {
                onCancel.invoke();
            }
        }
    }
}
