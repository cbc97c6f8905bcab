package app.settings.keys;

import org.json.JSONObject;

// One record of the update server's answer, as BroadcastHelper keeps it.
public final class StatusWrapper {
    public final JSONObject json;

    public StatusWrapper(JSONObject json) {
        this.json = json;
    }
}
