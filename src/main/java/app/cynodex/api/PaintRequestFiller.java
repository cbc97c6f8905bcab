/*
 * Writes the body of a submitPaint request. Each call adds a fresh nonce and timestamp, the extra
 * info string, the user id, and a keyWord that merges the user's words with the template from
 * extraInfo's engine config. An engineExtra JSON template gets #replace# swapped for the source
 * image url, and the remaining EmojiEngineConfig settings are added only when non-empty. invoke
 * casts its argument to JSONObject, and JSONException is rethrown unchanged.
 */
package app.cynodex.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.UUID;

import org.json.JSONObject;

import client.common.model.EmojiEngineConfig;
import client.common.model.ExtraInfo;

public final class PaintRequestFiller extends Lambda implements Function1 {
    public final ExtraInfo extraInfo;
    public final String extra;
    public final int playMode;
    public final EmojiEngineConfig requestBean;
    public final String keyWord;
    public final String userId;

    @Override
    public Object invoke(Object p1) {
        fill((JSONObject) p1);
        return Unit.INSTANCE;
    }

    /**
     * Argument order is extra, playMode, userId, keyWord, extraInfo, requestBean. submitPaint must
     * pass them in this order, because several share the String type.
     */
    public PaintRequestFiller(String str, int i, String str2, String str3, ExtraInfo extraInfo, EmojiEngineConfig emojiEngineConfig) {
        super(1);
        this.extra = str;
        this.playMode = i;
        this.userId = str2;
        this.keyWord = str3;
        this.extraInfo = extraInfo;
        this.requestBean = emojiEngineConfig;
    }

    public final void fill(JSONObject fillJson) {
        try {
            Intrinsics.checkNotNullParameter(fillJson, "it");
            fillJson.put("nonce", UUID.randomUUID().toString());
            fillJson.put("timestamp", String.valueOf(System.currentTimeMillis()));
            // This is the raw extra info string, not the ExtraInfo object. A null value removes
            // the key, as JSONObject.put drops nulls.
            fillJson.put("extraInfo", this.extra);
            // -1 is the sentinel from submitPaint$default for no play mode, so the key is left
            // out.
            if (this.playMode != -1) {
                fillJson.put("playMode", this.playMode);
            }
            fillJson.put("userId", this.userId);
            if (!(this.keyWord == null || this.keyWord.length() == 0)) {
                String keyWord = this.keyWord == null ? "" : this.keyWord;
                EmojiEngineConfig engineConfig = this.extraInfo == null ? null : this.extraInfo.getEngineConfig();
                String template = engineConfig == null ? null : engineConfig.getKeyWord();
                // Example: keyWord cat with template "a #user# in snow" sends "a cat in snow", and
                // every #user# is replaced. Template ", oil painting" sends "cat, oil painting".
                // With no template, plain cat is sent.
                if (template != null) {
                    //模板含#user#时替换为用户关键词，否则拼接在用户关键词之后
                    keyWord = StringsKt.contains(template, "#user#", false) ? StringsKt.replace(template, "#user#", keyWord, false) : Intrinsics.stringPlus(keyWord, template);
                }
                fillJson.put("keyWord", keyWord);
            } else {
                EmojiEngineConfig engineConfig = this.extraInfo == null ? null : this.extraInfo.getEngineConfig();
                String template = engineConfig == null ? null : engineConfig.getKeyWord();
                // Without user words, a non-empty template is sent alone; otherwise the fixed
                // default prompt below is used.
                if (template == null || template.length() == 0) {
                    fillJson.put("keyWord", "(masterpiece, extremely detailed 8k wallpaper,best quality), (best illumination, best shadow, extremely delicate and beautiful), dynamic angle, floating, finely detail, Depth of field (bloom), (shine), glinting, classic, (illustration), (painting), (sketch)");
                } else {
                    fillJson.put("keyWord", template);
                }
            }
            String engineExtra = this.extraInfo == null ? null : this.extraInfo.getEngineExtra();
            // engineExtra is sent only when both the template and a source image url exist.
            // replaceInJson swaps every #replace# in its object string values for that url and
            // returns the template unchanged if it is not valid JSON. requestBean is dereferenced
            // here without a check; submitPaint has already rejected null.
            if (engineExtra != null) {
                if (!(this.requestBean.getImageUrl() == null || this.requestBean.getImageUrl().length() == 0)) {
                    fillJson.put("engineExtra", AiImageApi.replaceInJsonStatic(AiImageApi.INSTANCE, engineExtra, this.requestBean.getImageUrl() == null ? "" : this.requestBean.getImageUrl(), "#replace#"));
                }
            }
            // Each remaining setting is added only when non-null and non-empty, so an empty string
            // in the config counts as absent.
            if (!(this.requestBean.getRatio() == null || this.requestBean.getRatio().length() == 0)) {
                fillJson.put("ratio", this.requestBean.getRatio());
            }
            if (!(this.requestBean.getStyle() == null || this.requestBean.getStyle().length() == 0)) {
                fillJson.put("style", this.requestBean.getStyle());
            }
            if (!(this.requestBean.getGuidingForce() == null || this.requestBean.getGuidingForce().length() == 0)) {
                fillJson.put("guidingForce", this.requestBean.getGuidingForce());
            }
            if (!(this.requestBean.getEngine() == null || this.requestBean.getEngine().length() == 0)) {
                fillJson.put("engine", this.requestBean.getEngine());
            }
            if (!(this.requestBean.getEnableFaceEnhance() == null || this.requestBean.getEnableFaceEnhance().length() == 0)) {
                fillJson.put("enableFaceEnhance", this.requestBean.getEnableFaceEnhance());
            }
            if (!(this.requestBean.getColorMania() == null || this.requestBean.getColorMania().length() == 0)) {
                fillJson.put("colorMania", this.requestBean.getColorMania());
            }
            if (!(this.requestBean.getPictureCorrelation() == null || this.requestBean.getPictureCorrelation().length() == 0)) {
                fillJson.put("pictureCorrelation", this.requestBean.getPictureCorrelation());
            }
            // The source image url also goes out under the key url, besides its copy inside
            // engineExtra.
            if (!(this.requestBean.getImageUrl() == null || this.requestBean.getImageUrl().length() == 0)) {
                fillJson.put("url", this.requestBean.getImageUrl());
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
