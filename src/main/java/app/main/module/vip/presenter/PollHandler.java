/*
 * Main-looper Handler owned by VipPurchaseManager that turns messages into manager calls. arg1
 * 1000 runs a VIP status refresh, and arg1 2000 drives the goods retry loop. Messages with any
 * other arg1 are ignored.
 */
package app.main.module.vip.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.tags.config.SettingsManager;

public final class PollHandler extends Handler {
    public final VipPurchaseManager manager;

    public PollHandler(final VipPurchaseManager manager_, final Looper looper) {
        super(looper);
        this.manager = manager_;
    }

    // Routes poll and retry messages back into the manager logic.
    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        switch (message.arg1) {
            case 1000: {
                // arg2 1 keeps showToastDelay true through the poll chain and arg2 2 keeps it
                // false; other arg2 values do nothing. Mask 2 drops the callback, so polled checks
                // never report to one.
                switch (message.arg2) {
                    case 1: {
                        VipPurchaseManager.refreshVipStatusWithDefaults(manager, true, null, 2, null);
                        break;
                    }
                    case 2: {
                        VipPurchaseManager.refreshVipStatusWithDefaults(manager, false, null, 2, null);
                        break;
                    }
                }
                break;
            }
            case 2000: {
                // Trace from retryCount 0: each pass adds one and re-posts after 500 ms until a
                // pass sees 6. That gives at most seven passes and about three seconds before the
                // goods are queried anyway.
                if (VipPurchaseManager.getRetryCount(manager) > 5) {
                    VipPurchaseManager.queryGoodsWithDefaults(manager, false, 1, null);
                    break;
                }
                VipPurchaseManager.setRetryCount(manager, VipPurchaseManager.getRetryCount(manager) + 1);
                final int status = SettingsManager.getStatus();
                // Status 0 or 1 ends the loop early and queries the goods at once.
                if (status == 0 || status == 1) {
                    VipPurchaseManager.queryGoodsWithDefaults(manager, false, 1, null);
                    break;
                }
                final Message obtain = Message.obtain();
                obtain.arg1 = 2000;
                this.sendMessageDelayed(obtain, 500L);
                break;
            }
        }
    }
}
