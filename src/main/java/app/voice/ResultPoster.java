/*
 * Adapts a three-argument callback (flag, description, recognized text) into a LiveData update:
 * invoke casts the arguments and returns Unit, and only a false flag posts the recognized text,
 * leaving the description unused.
 */
package app.voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.MutableLiveData;

public final class ResultPoster extends Lambda implements Function3 {
   public final MutableLiveData<String> liveData;

   public ResultPoster(MutableLiveData<String> liveData) {
      super(3);
      this.liveData = liveData;
   }

   @Override
   public Object invoke(Object resultFlag, Object description, Object recognizedResult) {
      this.postResult(((Boolean) resultFlag).booleanValue(), (String) description, (String) recognizedResult);
      return Unit.INSTANCE;
   }

   public final void postResult(boolean result, String description, String recognizedResult) {
      // postValue hands the value over to the main thread, so this may be called from any thread;
      // a true flag posts nothing at all.
      if (!result) {
         this.liveData.postValue(recognizedResult);
      }

   }
}
