/*
 * Wraps an abc activity as a one-argument Kotlin function for the page cell: invoke casts its
 * argument to CategoryPage, hands it to the activity's onItemSelected through the static accessor,
 * and returns Unit.
 */
package app.voice;

import client.common.model.CategoryPage;
import common.util.codec.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ItemSelectRef extends FunctionReferenceImpl implements Function1 {
   public ItemSelectRef(Object receiver) {
      super(1, receiver, abc.class, StringDecoder.decode("ARgrBw4ILRoLEAA="), StringDecoder.decode("ARgrBw4ILRoLEABNIhUNHkQEB1kGEh8EQTUOEhgWBxAbOgUDAU1LJQ=="), 0);
   }

   public final void selectItem(CategoryPage page) {
      abc.access$onItemSelected((abc)this.receiver, page);
   }

   @Override
   public Object invoke(Object arg) {
      this.selectItem((CategoryPage)arg);
      return Unit.INSTANCE;
   }
}
