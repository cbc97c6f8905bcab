/*
 * Loads the VIP goods list for VipPurchaseManager. After a network check it fetches the groups on
 * the IO dispatcher with GoodsFetchCoroutine, hands the whole list to the manager's result
 * callback, then stores and shows the goods of the first group. The view comes from
 * manager.getListener() and is used only when it is a VipListView. An empty result and any thrown
 * exception end in showError. Label 0 is the first entry and label 1 is the resume after the
 * fetch.
 */
package app.main.module.vip.presenter;

import android.content.Context;

import app.core.base.lifecycle.CommonView;
import common.util.codec.StringDecoder;
import app.ui.emoji.ContentItem;
import camera.app.ui.vip.view.VipListView;
import app.http.ApiException;
import net.info.NetworkUtils;

import com.chaos.plugin.iap.api.IAPCommonApi;
import com.chaos.plugin.iap.model.IAPResult;
import com.data.VipGoods;
import com.data.VipGoodsGroup;

import java.util.HashMap;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.sdk.core.SdkFacade;

public final class GoodsQueryCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * 0 before the fetch starts and 1 after withContext has been called; any other value is
     * rejected.
     */
    public int label;
    public final Context context;
    public final VipPurchaseManager manager;
    public final boolean forceRefresh;

    public GoodsQueryCoroutine(final Context context, final VipPurchaseManager manager, final boolean z,
                               final Continuation<? super GoodsQueryCoroutine> t_) {
        super(2, (Continuation) t_);
        this.context = context;
        this.manager = manager;
        this.forceRefresh = z;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (label != 0 && label != 1) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        if (label == 0) {
            // Only the first entry checks the start result here. On resume the check runs inside
            // the try, so a failed fetch reaches the catch handlers.
            ResultKt.throwOnFailure(obj);
        }
        try {
            // Lets the ApiException handler below compile even when nothing here declares it.
            if (false) {
                throw (ApiException) null;
            }
            if (label == 0) {
                // Without a network no fetch is made and the result callback gets nothing; the
                // user sees a toast and the error state.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ContentItem.showToast(context, SdkFacade.getContext().getString(2131821278));
                    final CommonView listener = manager.getListener();
                    final VipListView contract = (listener instanceof VipListView) ? ((VipListView) listener) : null;
                    if (contract != null) {
                        contract.showError();
                    }
                    return Unit.INSTANCE;
                }
                final CoroutineDispatcher io = Dispatchers.getIO();
                final GoodsFetchCoroutine fetchTask = new GoodsFetchCoroutine(forceRefresh, null);
                // Set before withContext so that, if the call suspends, the resume enters the else
                // branch with the fetched list.
                label = 1;
                obj = BuildersKt.withContext(io, fetchTask, this);
                // Suspended: the IO work goes on, and invokeSuspend is called again later with its
                // result.
                if (obj == coroutine_suspended) {
                    return coroutine_suspended;
                }
            } else {
                ResultKt.throwOnFailure(obj);
            }
            final List list = (List) obj;
            final HashMap<String, Object> map = new HashMap<>();
            // The whole list, with every group, goes to the callback, and this happens even when
            // the list is empty.
            map.put(StringDecoder.decode(""), list);
            final IAPResult success = IAPResult.success(map);
            final IAPCommonApi.IAPCallback resultCallback = manager.getResultCallback();
            if (resultCallback != null) {
                resultCallback.onResult(success);
            }
            // Only the first group counts. For example, two groups where the first has no goods
            // end in showError, even if the second group has some.
            if (!list.isEmpty() && !((VipGoodsGroup) list.get(0)).getGoods().isEmpty()) {
                final List<VipGoods> goods = ((VipGoodsGroup) list.get(0)).getGoods();
                // Saved so that the manager's later price, auto-renew and bind lookups can find
                // these goods.
                VipPurchaseManager.setGoodsList(manager, goods);
                final CommonView listener4 = manager.getListener();
                final VipListView contract3 = (listener4 instanceof VipListView) ? ((VipListView) listener4) : null;
                if (contract3 != null) {
                    contract3.showGoods(goods);
                }
                return Unit.INSTANCE;
            }
            final CommonView listener5 = manager.getListener();
            final VipListView contract4 = (listener5 instanceof VipListView) ? ((VipListView) listener5) : null;
            if (contract4 != null) {
                contract4.showError();
            }
            return Unit.INSTANCE;
        } catch (ApiException a) {
            // API errors and other exceptions both lead to the same error state; the result
            // callback is not called on either path.
            final CommonView listener6 = manager.getListener();
            final VipListView contract5 = (listener6 instanceof VipListView) ? ((VipListView) listener6) : null;
            if (contract5 != null) {
                contract5.showError();
            }
        } catch (Exception ex) {
            final CommonView listener7 = manager.getListener();
            final VipListView contract6 = (listener7 instanceof VipListView) ? ((VipListView) listener7) : null;
            if (contract6 != null) {
                contract6.showError();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> t_) {
        // Copies the context, manager and flag into a new instance bound to the given completion.
        return (Continuation<Unit>) (Continuation) new GoodsQueryCoroutine(this.context, this.manager,
                this.forceRefresh, (Continuation) t_);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> t_) {
        return ((GoodsQueryCoroutine) (Object) this.create(scope, t_)).invokeSuspend(Unit.INSTANCE);
    }
}
