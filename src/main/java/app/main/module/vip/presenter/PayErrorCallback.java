/*
 * ExtraCallback that PurchaseCoroutine hands to AdExtrasBuilder.show for the one-time payType 43
 * flow. Both error hooks report a failure to the optional IAP callback and switch the VIP list
 * view, when there is one, to its empty state.
 */
package app.main.module.vip.presenter;

import android.content.Context;

import app.core.base.lifecycle.CommonView;
import common.util.codec.StringDecoder;
import app.ui.emoji.ContentItem;
import camera.app.ui.vip.view.VipListView;
import app.pay.sdk.ExtraCallback;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;

import app.sdk.core.SdkFacade;

public final class PayErrorCallback implements ExtraCallback {
    public final IAPCommonApi.IAPCallback callback;
    public final Context context;
    public final VipPurchaseManager manager;

    public PayErrorCallback(final IAPCommonApi.IAPCallback behavior, final Context context_, final VipPurchaseManager manager_) {
        super();
        this.callback = behavior;
        this.context = context_;
        this.manager = manager_;
    }

    @Override
    public void onShowError() {
        final Context appContext = SdkFacade.getContext();
        // A resource format string filled with a second resource string. It is shown through the
        // SDK's application context rather than the stored context.
        final String string = String.format(SdkFacade.getContext().getString(2131821140), SdkFacade.getContext().getString(2131821300));
        ContentItem.showToast(appContext, string);
        if (this.callback != null) {
            // The failure message here is the unformatted resource text, read from the stored
            // context.
            IAPResult fail = IAPResult.fail(this.context.getString(2131821140));
            this.callback.onResult(fail);
        }
        final CommonView listener = this.manager.getListener();
        final VipListView contract = (listener instanceof VipListView) ? ((VipListView) listener) : null;
        if (contract != null) {
            contract.showEmpty();
        }
    }

    @Override
    public void onFailure() {
        if (this.callback != null) {
            // Unlike onShowError, this path shows no toast.
            final IAPResult fail = IAPResult.fail(StringDecoder.decode(""));
            this.callback.onResult(fail);
        }
        final CommonView listener = this.manager.getListener();
        final VipListView contract = (listener instanceof VipListView) ? ((VipListView) listener) : null;
        if (contract != null) {
            contract.showEmpty();
        }
    }
}
