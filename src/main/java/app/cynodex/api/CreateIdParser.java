package app.cynodex.api;

import TFFFTF2T.zFZFLzE2.zFEZZLTz.EE_2;
import TFFFTF2T.zFZFLzE2.zL2F2ZzT.ETEEzFZEF_2;

/**
 * Hands off to AiImageApi.parseCreateId, so a non-object response gives an empty id.
 */
public final class CreateIdParser extends ETEEzFZEF_2<AiImageApi.AiCreateBean> implements EE_2<Object, AiImageApi.AiCreateBean> {

    public static final CreateIdParser INSTANCE = new CreateIdParser();

    public CreateIdParser() {
        super(1);
    }

    @Override
    public final AiImageApi.AiCreateBean invoke(Object objectBean) {
        TFFFTF2T.zFZFLzE2.zL2F2ZzT.EE_2.FzE(objectBean, "it");
        return AiImageApi.parseCreateIdStatic(AiImageApi.INSTANCE, objectBean);
    }
}
