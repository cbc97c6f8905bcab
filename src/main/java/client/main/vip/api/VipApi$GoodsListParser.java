/*
 * Parses the goods-list response: it rebuilds the shared goods cache, takes the group list for the
 * current equity name, records that group's version for later purchase bodies and returns the
 * list, or null when the name has no entry.
 */
package client.main.vip.api;

import com.data.VipGoodsGroup;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VipApi$GoodsListParser extends Lambda<List<? extends VipGoodsGroup>>
      implements Function1<Object, List<? extends VipGoodsGroup>> {
   public static final VipApi$GoodsListParser INSTANCE = new VipApi$GoodsListParser();

   @Override
   public final List<VipGoodsGroup> invoke(Object root) {
      VipApi.setGoodsCache(VipApi.parseGoodsCacheResponse(VipApi.instance, root));
      HashMap cache = VipApi.getGoodsCache();
      String equityName = VipApi.instance.getEquityName();
      List result = (List) cache.get(equityName);
      if (result != null) {
         // get(0) holds because parseGoodsCache stores one-element lists.
         VipApi.setEquityVersion(((VipGoodsGroup) result.get(0)).getEquityVersion());
         return result;
      }
      return null;
   }

   public VipApi$GoodsListParser() {
      super(1);
   }
}
