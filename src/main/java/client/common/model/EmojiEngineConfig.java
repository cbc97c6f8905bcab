package client.common.model;

import java.io.Serializable;
import org.json.JSONObject;

// The AI paint request's engine settings: read from emoji_engine_config.json or an entry's config, sent by
// PaintRequestFiller under the same keys.
public final class EmojiEngineConfig implements Serializable {
    public String imageUrl;
    public String ratio;
    public String style;
    public String guidingForce;
    public String engine;
    public String enableFaceEnhance;
    public String colorMania;
    public String pictureCorrelation;
    public String imagePath;
    public String keyWord;

    public EmojiEngineConfig(String imageUrl, String ratio, String style, String guidingForce, String engine,
            String enableFaceEnhance, String colorMania, String pictureCorrelation, String imagePath, String keyWord) {
        this.imageUrl = imageUrl;
        this.ratio = ratio;
        this.style = style;
        this.guidingForce = guidingForce;
        this.engine = engine;
        this.enableFaceEnhance = enableFaceEnhance;
        this.colorMania = colorMania;
        this.pictureCorrelation = pictureCorrelation;
        this.imagePath = imagePath;
        this.keyWord = keyWord;
    }

    public EmojiEngineConfig(JSONObject json) {
        this(json.optString("url"), json.optString("ratio"), json.optString("style"), json.optString("guidingForce"),
                json.optString("engine"), json.optString("enableFaceEnhance"), json.optString("colorMania"),
                json.optString("pictureCorrelation"), null, json.optString("keyWord"));
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public final String getRatio() {
        return this.ratio;
    }

    public final void setRatio(String str) {
        this.ratio = str;
    }

    public final String getStyle() {
        return this.style;
    }

    public final String getGuidingForce() {
        return this.guidingForce;
    }

    public final String getEngine() {
        return this.engine;
    }

    public final String getEnableFaceEnhance() {
        return this.enableFaceEnhance;
    }

    public final String getColorMania() {
        return this.colorMania;
    }

    public final String getPictureCorrelation() {
        return this.pictureCorrelation;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final void setImagePath(String str) {
        this.imagePath = str;
    }

    public final String getKeyWord() {
        return this.keyWord;
    }
}
