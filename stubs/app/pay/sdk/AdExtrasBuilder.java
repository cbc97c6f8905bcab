package app.pay.sdk;

import android.content.Context;

/**
 * A STAND-IN for the payment SDK (not served here). It takes no payment: every payment it is shown ends
 * failed (the ExtraCallback's onFailure, and the registered listener's onFailure). Only a test's own call
 * to {@link Companion#setPaid} makes it answer paid.
 */
public final class AdExtrasBuilder {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private CrashReportFactory listener;
        private boolean paid;

        public void register(CrashReportFactory listener) {
            this.listener = listener;
        }

        /** For tests only. */
        public void setPaid(boolean paid) {
            this.paid = paid;
        }

        public void show(Context context, ExtraParams params, ExtraCallback callback) {
            if (paid) {
                if (listener != null) {
                    listener.onSuccess();
                }
                return;
            }
            callback.onFailure();
            if (listener != null) {
                listener.onFailure(params.prepayId);
            }
        }
    }
}
