/*
 * Parses order-list responses by handing the root value to parseOrderList on the shared VipApi
 * instance, which yields null unless the signature checks out.
 */
package client.main.vip.api;

import app.cynodex.base.net.ApiResult;

import com.data.VipOrder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VipApi$OrderListParser extends Lambda<ApiResult<VipOrder>>
      implements Function1<Object, ApiResult<VipOrder>> {
   public static final VipApi$OrderListParser INSTANCE = new VipApi$OrderListParser();

   @Override
   public final ApiResult<VipOrder> invoke(Object root) {
      return VipApi.parseOrderListResponse(VipApi.instance, root);
   }

   public VipApi$OrderListParser() {
      super(1);
   }
}
