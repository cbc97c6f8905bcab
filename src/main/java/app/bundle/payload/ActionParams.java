package app.bundle.payload;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class ActionParams {
  @NonNull
  public abstract String getAction();

  public abstract int getVersion();

  @NonNull
  public abstract Bundle toBundle();

  public final Dispatchable toDispatchable() {
    final Bundle bundle = toBundle();
    return new BaseAction(bundle) {
      @NonNull
      @Override
      public String getAction() {
        return ActionParams.this.getAction();
      }

      @Override
      public int getVersion() {
        return ActionParams.this.getVersion();
      }
    };
  }
}
