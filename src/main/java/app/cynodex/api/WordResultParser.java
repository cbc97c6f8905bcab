/*
 * Parser for interrogateImage replies, reading the same id and output keys as WordRecordParser.
 * Missing keys give empty strings through optString, and a payload that is not a JSONObject gives
 * a bean with both fields null.
 */
package app.cynodex.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class WordResultParser extends Lambda<AiImageApi.Image2KeyWordBean> implements Function1<Object, AiImageApi.Image2KeyWordBean> {

    public static final WordResultParser INSTANCE = new WordResultParser();

    public WordResultParser() {
        super(1);
    }

    @Override
    public final AiImageApi.Image2KeyWordBean invoke(Object objectBean) {
        Intrinsics.checkNotNullParameter(objectBean, "it");
        if (objectBean instanceof JSONObject) {
            final JSONObject json = (JSONObject) objectBean;
            return new AiImageApi.Image2KeyWordBean(json.optString("id"), json.optString("output"));
        }
        return new AiImageApi.Image2KeyWordBean(null, null);
    }
}
