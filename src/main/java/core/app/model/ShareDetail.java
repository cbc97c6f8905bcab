package core.app.model;

import java.io.Serializable;

// One picture of a share card: its content type (EmojiType), shape (ImageShape's value as text), the original and
// the created picture's urls and its description.
public final class ShareDetail implements Serializable {
    public final Integer emojiType;
    public final String shapeType;
    public final String originUrl;
    public final String imageUrl;
    public final String description;

    public ShareDetail(Integer emojiType, String shapeType, String originUrl, String imageUrl, String description) {
        this.emojiType = emojiType;
        this.shapeType = shapeType;
        this.originUrl = originUrl;
        this.imageUrl = imageUrl;
        this.description = description;
    }

    public final Integer getEmojiType() {
        return this.emojiType;
    }

    public final String getShapeType() {
        return this.shapeType;
    }

    public final String getOriginUrl() {
        return this.originUrl;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getDescription() {
        return this.description;
    }
}
