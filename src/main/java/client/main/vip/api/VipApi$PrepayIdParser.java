/*
 * Parses purchase responses by returning the prepay id from parsePrepayId on the shared VipApi
 * instance, or null when verification fails.
 */
package client.main.vip.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VipApi$PrepayIdParser extends Lambda<String>
      implements Function1<Object, String> {
   public static final VipApi$PrepayIdParser INSTANCE = new VipApi$PrepayIdParser();

   @Override
   public final String invoke(Object root) {
      return VipApi.parsePrepayIdResponse(VipApi.instance, root);
   }

   public VipApi$PrepayIdParser() {
      super(1);
   }
}
