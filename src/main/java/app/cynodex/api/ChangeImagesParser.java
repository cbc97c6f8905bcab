package app.cynodex.api;

import TFFFTF2T.zFZFLzE2.zFEZZLTz.EE_2;
import TFFFTF2T.zFZFLzE2.zL2F2ZzT.ETEEzFZEF_2;

import app.cynodex.base.net.ApiResult;

/**
 * Passes the result response to AiImageApi.parseChangeImages, so every result item carries the
 * record id.
 */
public final class ChangeImagesParser extends ETEEzFZEF_2<ApiResult<AiImageApi.AiResultBean>> implements EE_2<Object, ApiResult<AiImageApi.AiResultBean>> {

    public static final ChangeImagesParser INSTANCE = new ChangeImagesParser();

    public ChangeImagesParser() {
        super(1);
    }

    @Override
    public final ApiResult<AiImageApi.AiResultBean> invoke(Object objectBean) {
        TFFFTF2T.zFZFLzE2.zL2F2ZzT.EE_2.FzE(objectBean, "it");
        return AiImageApi.parseChangeImagesStatic(AiImageApi.INSTANCE, objectBean);
    }
}
