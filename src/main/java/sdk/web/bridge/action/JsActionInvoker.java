/*
 * Contract for one JS bridge action, which receives raw and parsed parameters with an event
 * callback and returns a string.
 */
package sdk.web.bridge.action;

import org.json.JSONObject;

import sdk.web.bridge.EventCallback;

public interface JsActionInvoker {

    String invoke(String params, JSONObject jsonParams, EventCallback callback);

}
