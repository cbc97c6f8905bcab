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
    // The full-size picture and its author; icon is the small copy shown in lists.
    public String url;
    public String author;
    // The wallpaper's tag and extra values that its shown/clicked events carry.
    public String tag;
    public String extra;

    public ExtraInfo(JSONObject json, int classifyId, String classifyName) {
        this.id = json.optString("id");
        this.name = json.optString("name");
        this.icon = json.optString("icon");
        this.classifyId = classifyId;
        this.classifyName = classifyName;
        JSONObject config = json.optJSONObject("engineConfig");
        this.engineConfig = config == null ? null : new EmojiEngineConfig(config);
        this.engineExtra = json.optString("engineExtra", null);
        this.url = json.optString("url");
        this.author = json.optString("author");
        this.tag = json.optString("tag");
        this.extra = json.optString("extra");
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

    public final String getImageUrl() {
        return this.url;
    }

    public final String getFallbackUrl() {
        return this.icon;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getExtra() {
        return this.extra;
    }
}
