package mobile.client.module.vip.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpListener extends Lambda implements Function0 {
   public static final NoOpListener instance = new NoOpListener();

   @Override
   public Object invoke() {
      this.invoke0();
      return Unit.INSTANCE;
   }

   public NoOpListener() {
      super(0);
   }

   public final void invoke0() {
   }
}
