/*
 * Parser for getMyWallpapers replies. It rejects a null payload and delegates to
 * AiImageApi.parseCreationList, which turns the creationList array into WallpaperBean items and
 * records their count.
 */
package app.cynodex.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.cynodex.base.net.ApiResult;
import client.common.model.WallpaperBean;

public final class CreationListParser extends Lambda<ApiResult<WallpaperBean>> implements Function1<Object, ApiResult<WallpaperBean>> {

    public static final CreationListParser INSTANCE = new CreationListParser();

    public CreationListParser() {
        super(1);
    }

    @Override
    public final ApiResult<WallpaperBean> invoke(Object objectBean) {
        Intrinsics.checkNotNullParameter(objectBean, "it");
        return AiImageApi.parseCreationListStatic(AiImageApi.INSTANCE, objectBean);
    }
}
