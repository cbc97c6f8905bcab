/*
 * Parser for getWordRecord replies. A JSONObject payload yields its id and output fields as an
 * Image2KeyWordBean, with missing keys becoming empty strings; any other payload yields a bean
 * with both fields null.
 */
package app.cynodex.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class WordRecordParser extends Lambda<AiImageApi.Image2KeyWordBean> implements Function1<Object, AiImageApi.Image2KeyWordBean> {

    public static final WordRecordParser INSTANCE = new WordRecordParser();

    public WordRecordParser() {
        super(1);
    }

    @Override
    public final AiImageApi.Image2KeyWordBean invoke(Object objectBean) {
        Intrinsics.checkNotNullParameter(objectBean, "it");
        if (objectBean instanceof JSONObject) {
            return new AiImageApi.Image2KeyWordBean(((JSONObject) objectBean).optString("id"), ((JSONObject) objectBean).optString("output"));
        }
        return new AiImageApi.Image2KeyWordBean(null, null);
    }
}
