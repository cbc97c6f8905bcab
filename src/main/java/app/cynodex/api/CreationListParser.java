package app.cynodex.api;

import TFFFTF2T.zFZFLzE2.zFEZZLTz.EE_2;
import TFFFTF2T.zFZFLzE2.zL2F2ZzT.ETEEzFZEF_2;

import app.cynodex.base.net.ApiResult;
import client.common.model.WallpaperBean;

/**
 * Passes the list response to AiImageApi.parseCreationList, which fails on any entry that is not
 * an object.
 */
public final class CreationListParser extends ETEEzFZEF_2<ApiResult<WallpaperBean>> implements EE_2<Object, ApiResult<WallpaperBean>> {

    public static final CreationListParser INSTANCE = new CreationListParser();

    public CreationListParser() {
        super(1);
    }

    @Override
    public final ApiResult<WallpaperBean> invoke(Object objectBean) {
        TFFFTF2T.zFZFLzE2.zL2F2ZzT.EE_2.FzE(objectBean, "it");
        return AiImageApi.parseCreationListStatic(AiImageApi.INSTANCE, objectBean);
    }
}
