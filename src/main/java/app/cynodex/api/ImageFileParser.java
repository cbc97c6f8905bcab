/*
 * Builds an ImageFileBean from an upload reply, copying the lowercase checksum key into checkSum
 * and the url key into url. Missing keys become empty strings through optString, while a payload
 * that is not an object leaves both fields null.
 */
package app.cynodex.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class ImageFileParser extends Lambda<AiImageApi.ImageFileBean> implements Function1<Object, AiImageApi.ImageFileBean> {

    public static final ImageFileParser INSTANCE = new ImageFileParser();

    public ImageFileParser() {
        super(1);
    }

    @Override
    public final AiImageApi.ImageFileBean invoke(Object objectBean) {
        Intrinsics.checkNotNullParameter(objectBean, "it");
        AiImageApi.ImageFileBean bean = new AiImageApi.ImageFileBean(null, null, 3, null);
        if (objectBean instanceof JSONObject) {
            bean.setCheckSum(((JSONObject) objectBean).optString("checksum"));
            bean.setUrl(((JSONObject) objectBean).optString("url"));
        }
        return bean;
    }
}
