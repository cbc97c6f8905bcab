/*
 * Wraps an abc activity as a no-argument Kotlin function: invoke calls onRestartRequested, which
 * swaps the list for placeholder rows and clears the selection, then returns Unit.
 */
package app.voice;

import common.util.codec.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RestartRef extends FunctionReferenceImpl implements Function0 {
   public RestartRef(Object receiver) {
      super(0, receiver, abc.class, StringDecoder.decode("HBMEAQ4WBg=="), StringDecoder.decode("HBMEAQ4WBl5LJQ=="), 0);
   }

   public final void restart() {
      abc.access$onRestartRequested((abc)this.receiver);
   }

   @Override
   public Object invoke() {
      this.restart();
      return Unit.INSTANCE;
   }
}
