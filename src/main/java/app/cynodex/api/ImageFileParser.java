package app.cynodex.api;

import TFFFTF2T.zFZFLzE2.zFEZZLTz.EE_2;
import TFFFTF2T.zFZFLzE2.zL2F2ZzT.ETEEzFZEF_2;

import org.json.JSONObject;

/**
 * Missing checksum or url fields become empty strings, and a non-object response leaves both
 * fields null.
 */
public final class ImageFileParser extends ETEEzFZEF_2<AiImageApi.ImageFileBean> implements EE_2<Object, AiImageApi.ImageFileBean> {

    public static final ImageFileParser INSTANCE = new ImageFileParser();

    public ImageFileParser() {
        super(1);
    }

    @Override
    public final AiImageApi.ImageFileBean invoke(Object objectBean) {
        TFFFTF2T.zFZFLzE2.zL2F2ZzT.EE_2.FzE(objectBean, "it");
        AiImageApi.ImageFileBean bean = new AiImageApi.ImageFileBean(null, null, 3, null);
        if (objectBean instanceof JSONObject) {
            bean.setCheckSum(((JSONObject) objectBean).optString("checksum"));
            bean.setUrl(((JSONObject) objectBean).optString("url"));
        }
        return bean;
    }
}
