package app.core.startup;

import android.app.Application;

import common.util.codec.StringDecoder;
import app.core.shared.tracking.EventTracker;
import app.core.util.config.ConfigLoader;
import app.settings.store.SettingsStore;
import app.wallpaper.state.WallpaperState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InitTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public int label;
   public final Application $application;
   public final AppInitializer this$0;

   @Override
   public final Object invokeSuspend(Object $result) {
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      switch (this.label) {
         case 0:
            ResultKt.throwOnFailure($result);
            SettingsStore settingsStore = SettingsStore.getInstance(this.$application);
            settingsStore.init(this.$application);
            ConfigLoader.load(this.$application);
            EventTracker.track$default(EventTracker.INSTANCE, false, 1, null);
            WallpaperState.setup(this.$application);
            this.this$0.startFornax(this.$application);
            return Unit.INSTANCE;
         default:
            throw new IllegalStateException(StringDecoder.decode(""));
      }
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new InitTask(this.$application, this.this$0, (Continuation) completion);
   }

   public InitTask(Application application, AppInitializer initializer, Continuation<? super InitTask> completion) {
      super(2, (Continuation) completion);
      this.$application = application;
      this.this$0 = initializer;
   }

   @Override
   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      return ((InitTask) (Object) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
   }

}
