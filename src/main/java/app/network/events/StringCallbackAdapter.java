package app.network.events;

import app.sdk.core.SdkFacade;
import app.settings.keys.SyncFacade;

/**
 * Adapter that bridges {@link SdkFacade.ErrorCallback} with the internal
 * {@link SyncFacade.ErrorListener} interface.
 *
 * <p>{@code StringCallbackAdapter} receives error notifications as strings and
 * forwards them to the wrapped {@link SdkFacade.ErrorCallback} provided during construction.
 */
public final class StringCallbackAdapter implements SyncFacade.ErrorListener {

  /**
   * The external callback that receives error notifications.
   */
  public final SdkFacade.ErrorCallback callback;

  /**
   * Creates a new adapter that forwards errors to the given callback.
   *
   * @param errorCallback callback that will receive error notifications
   */
  public StringCallbackAdapter(SdkFacade.ErrorCallback errorCallback) {
    this.callback = errorCallback;
  }

  /**
   * Receives an error notification and forwards it to
   * {@link SdkFacade.ErrorCallback#onError(String)}.
   *
   * @param error a string describing the error condition
   */
  @Override
  public final void onError(String error) {
    callback.onError(error);
  }
}
