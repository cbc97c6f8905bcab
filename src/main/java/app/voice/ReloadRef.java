/*
 * Wraps an abc activity as a no-argument Kotlin function: invoke calls the activity's
 * onReloadRequested, which asks the view model to load its items again, and returns Unit.
 */
package app.voice;

import common.util.codec.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ReloadRef extends FunctionReferenceImpl implements Function0 {
   public ReloadRef(Object receiver) {
      super(0, receiver, abc.class, StringDecoder.decode("AhkDFyYKHBM="), StringDecoder.decode("AhkDFyYKHBNKWj0="), 0);
   }

   public final void reload() {
      abc.access$onReloadRequested((abc)this.receiver);
   }

   @Override
   public Object invoke() {
      this.reload();
      return Unit.INSTANCE;
   }
}
