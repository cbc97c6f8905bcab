package app.network.events;

import app.sdk.core.SdkFacade;
import app.settings.keys.SyncFacade;

import java.util.Map;

/**
 * Adapter that bridges {@link SdkFacade.EventCallback} with the internal
 * {@link SyncFacade.ResultListener} interface.
 *
 * <p>{@code MapCallbackAdapter} receives key–value result callbacks and forwards
 * them to the wrapped {@link SdkFacade.EventCallback} provided during construction.
 */
public final class MapCallbackAdapter implements SyncFacade.ResultListener {

  /**
   * The external callback that receives the results.
   */
  public final SdkFacade.EventCallback callback;

  /**
   * Creates a new adapter that forwards results to the given callback.
   *
   * @param eventCallback callback that will receive result notifications
   */
  public MapCallbackAdapter(SdkFacade.EventCallback eventCallback) {
    this.callback = eventCallback;
  }

  /**
   * Receives a key-value result update and forwards the key and map to
   * {@link SdkFacade.EventCallback#onEvent(String, Map)}.
   *
   * @param key    the identifier of the result entry
   * @param values a map of string key-value pairs representing the result set
   */
  @Override
  public final void onResult(String key, Map<String, String> values) {
    callback.onEvent(key, values);
  }
}
