/*
 * One-argument function that getPaintResult passes to ApiRequestExecutor. It rejects a null
 * payload and delegates to AiImageApi.parseChangeImages on the shared instance, which builds the
 * AiResultBean list.
 */
package app.cynodex.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cynodex.base.net.ApiResult;

public final class ChangeImagesParser extends Lambda<ApiResult<AiImageApi.AiResultBean>> implements Function1<Object, ApiResult<AiImageApi.AiResultBean>> {

    public static final ChangeImagesParser INSTANCE = new ChangeImagesParser();

    public ChangeImagesParser() {
        super(1);
    }

    @Override
    public final ApiResult<AiImageApi.AiResultBean> invoke(Object objectBean) {
        Intrinsics.checkNotNullParameter(objectBean, "it");
        return AiImageApi.parseChangeImagesStatic(AiImageApi.INSTANCE, objectBean);
    }
}
