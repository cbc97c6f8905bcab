package app.cynodex.api;

import TFFFTF2T.zFZFLzE2.zFEZZLTz.EE_2;
import TFFFTF2T.zFZFLzE2.zL2F2ZzT.ETEEzFZEF_2;

import org.json.JSONObject;

/**
 * Reads the same id and output fields as WordRecordParser, with null fields for a non-object
 * response.
 */
public final class WordResultParser extends ETEEzFZEF_2<AiImageApi.Image2KeyWordBean> implements EE_2<Object, AiImageApi.Image2KeyWordBean> {

    public static final WordResultParser INSTANCE = new WordResultParser();

    public WordResultParser() {
        super(1);
    }

    @Override
    public final AiImageApi.Image2KeyWordBean invoke(Object objectBean) {
        TFFFTF2T.zFZFLzE2.zL2F2ZzT.EE_2.FzE(objectBean, "it");
        if (objectBean instanceof JSONObject) {
            final JSONObject json = (JSONObject) objectBean;
            return new AiImageApi.Image2KeyWordBean(json.optString("id"), json.optString("output"));
        }
        return new AiImageApi.Image2KeyWordBean(null, null);
    }
}
