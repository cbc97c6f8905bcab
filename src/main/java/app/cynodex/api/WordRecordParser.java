package app.cynodex.api;

import TFFFTF2T.zFZFLzE2.zFEZZLTz.EE_2;
import TFFFTF2T.zFZFLzE2.zL2F2ZzT.ETEEzFZEF_2;

import org.json.JSONObject;

/**
 * Turns a word-record response into an id and output keyword; a non-object response gives a bean
 * with both fields null.
 */
public final class WordRecordParser extends ETEEzFZEF_2<AiImageApi.Image2KeyWordBean> implements EE_2<Object, AiImageApi.Image2KeyWordBean> {

    public static final WordRecordParser INSTANCE = new WordRecordParser();

    public WordRecordParser() {
        super(1);
    }

    @Override
    public final AiImageApi.Image2KeyWordBean invoke(Object objectBean) {
        TFFFTF2T.zFZFLzE2.zL2F2ZzT.EE_2.FzE(objectBean, "it");
        if (objectBean instanceof JSONObject) {
            return new AiImageApi.Image2KeyWordBean(((JSONObject) objectBean).optString("id"), ((JSONObject) objectBean).optString("output"));
        }
        return new AiImageApi.Image2KeyWordBean(null, null);
    }
}
