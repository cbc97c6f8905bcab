package client.common.model;

import java.io.Serializable;
import org.json.JSONObject;

// One of my works (an AI creation) as getMyWallpapers lists it.
public final class WallpaperBean implements Serializable {
    public String id;
    public long ownerId;
    public int badgeType;
    public Integer contentType;
    public String pageId;
    public String coverUrl;
    public String backgroundUrl;
    public EmojiEngineConfig emojiConfig;

    public WallpaperBean(JSONObject json) {
        this.id = json.optString("id");
        this.ownerId = json.optLong("userId");
        this.badgeType = json.optInt("badgeType");
        this.contentType = json.has("contentType") ? Integer.valueOf(json.optInt("contentType")) : null;
        this.pageId = json.optString("pageId", null);
        this.coverUrl = json.optString("url");
        this.backgroundUrl = json.optString("backgroundUrl");
        JSONObject config = json.optJSONObject("engineConfig");
        this.emojiConfig = config == null ? null : new EmojiEngineConfig(config);
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final String getBackgroundUrl() {
        return this.backgroundUrl;
    }

    public final EmojiEngineConfig getEmojiConfig() {
        return this.emojiConfig;
    }

    public final String getId() {
        return this.id;
    }

    public final long getOwnerId() {
        return this.ownerId;
    }

    public final int getBadgeType() {
        return this.badgeType;
    }

    public final Integer getContentType() {
        return this.contentType;
    }

    public final String getPageId() {
        return this.pageId;
    }
}
