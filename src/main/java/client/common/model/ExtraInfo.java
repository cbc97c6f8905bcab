package client.common.model;

import java.io.Serializable;
import org.json.JSONObject;

// One wallpaper/creation entry of a classify, with the engine settings it paints with.
public final class ExtraInfo implements Serializable {
    public String id;
    public String name;
    public String icon;
    public int classifyId;
    public String classifyName;
    public EmojiEngineConfig engineConfig;
    public String engineExtra;

    public ExtraInfo(JSONObject json, int classifyId, String classifyName) {
        this.id = json.optString("id");
        this.name = json.optString("name");
        this.icon = json.optString("icon");
        this.classifyId = classifyId;
        this.classifyName = classifyName;
        JSONObject config = json.optJSONObject("engineConfig");
        this.engineConfig = config == null ? null : new EmojiEngineConfig(config);
        this.engineExtra = json.optString("engineExtra", null);
    }

    public final int getClassifyId() {
        return this.classifyId;
    }

    public final String getClassifyName() {
        return this.classifyName;
    }

    public final EmojiEngineConfig getEngineConfig() {
        return this.engineConfig;
    }

    public final String getEngineExtra() {
        return this.engineExtra;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getIcon() {
        return this.icon;
    }
}
