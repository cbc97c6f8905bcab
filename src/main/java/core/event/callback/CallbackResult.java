package core.event.callback;

import org.json.JSONObject;

/** The answer that a pending web callback completes with. */
public class CallbackResult {
    public final JSONObject data;

    public CallbackResult(JSONObject data) {
        this.data = data;
    }
}
