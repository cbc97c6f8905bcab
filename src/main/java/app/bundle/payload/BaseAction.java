package app.bundle.payload;

import common.util.codec.StringDecoder;

import static common.util.codec.StringDecoder.decode;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.bundle.BundleChecker;
import app.strings.ActionFactory;
import app.analytics.event.builder.EventBuilder;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class BaseAction implements Dispatchable {
  public static final EventBuilder dispatcher;

  static {
    // Decoded for their side effects only; the results are not kept.
    decode("JgMOGDMkAhMaPwQCCRMQ");
    decode("JgMOGDghJSk6MicgNg==");
    dispatcher = ActionFactory.createBuilder(decode("JgMOGDghJSk6MicgNg=="));
  }

  @NonNull public final Bundle bundle;

  public BaseAction(@NonNull Bundle bundle) {
    this.bundle = bundle;
  }

  @NonNull
  public abstract String getAction();

  public abstract int getVersion();

  @Override
  public final void dispatch() {
    // The action name is evaluated but not passed on.
    getAction();
    // The bundle is checked (and its long values cut) before it is reported.
    if (BundleChecker.validateBundle(getVersion(), bundle)) {
      dispatcher.logWithBundle(getVersion(), bundle);
    }
  }
}
