package mobile.client.module.vip.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda implements Function0 {
   public static final NoOpCallback instance = new NoOpCallback();

   @Override
   public Object invoke() {
      this.invoke0();
      return Unit.INSTANCE;
   }

   public NoOpCallback() {
      super(0);
   }

   public final void invoke0() {
   }
}
