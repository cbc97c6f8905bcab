package client.common.model;

import java.io.Serializable;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;

import core.common.bean.SubtitleInfo;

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
    public int status;
    public String name;
    public LabelInfo labelInfo;
    public SubtitleInfo subtitleInfo;

    // A creation the loading screen makes from its result, in Kotlin's default-argument form: each bit of
    // mask leaves that argument at its default.
    public WallpaperBean(String id, Long ownerId, Integer badgeType, int status, Integer contentType, String pageId,
                         String name, String coverUrl, String backgroundUrl, EmojiEngineConfig emojiConfig,
                         LabelInfo labelInfo, int mask, DefaultConstructorMarker marker) {
        this.id = (mask & 1) != 0 ? null : id;
        this.ownerId = (mask & 2) != 0 || ownerId == null ? 0L : ownerId;
        this.badgeType = (mask & 4) != 0 || badgeType == null ? 0 : badgeType;
        this.status = (mask & 8) != 0 ? 0 : status;
        this.contentType = (mask & 16) != 0 ? null : contentType;
        this.pageId = (mask & 32) != 0 ? null : pageId;
        this.name = (mask & 64) != 0 ? null : name;
        this.coverUrl = (mask & 128) != 0 ? null : coverUrl;
        this.backgroundUrl = (mask & 256) != 0 ? null : backgroundUrl;
        this.emojiConfig = (mask & 512) != 0 ? null : emojiConfig;
        this.labelInfo = (mask & 1024) != 0 ? null : labelInfo;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setContent(String content) {
        this.coverUrl = content;
    }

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
        // The prompt the picture was made from, shown under it.
        String keyWord = json.optString("keyWord", null);
        this.subtitleInfo = keyWord == null ? null : new SubtitleInfo(keyWord);
    }

    public final SubtitleInfo getSubtitleInfo() {
        return this.subtitleInfo;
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
