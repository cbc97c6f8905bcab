/*
 * Parser for submitPaint replies. It rejects a null payload and delegates to
 * AiImageApi.parseCreateId, which yields an AiCreateBean with an empty id when none is present.
 */
package app.cynodex.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreateIdParser extends Lambda<AiImageApi.AiCreateBean> implements Function1<Object, AiImageApi.AiCreateBean> {

    public static final CreateIdParser INSTANCE = new CreateIdParser();

    public CreateIdParser() {
        super(1);
    }

    @Override
    public final AiImageApi.AiCreateBean invoke(Object objectBean) {
        Intrinsics.checkNotNullParameter(objectBean, "it");
        return AiImageApi.parseCreateIdStatic(AiImageApi.INSTANCE, objectBean);
    }
}
