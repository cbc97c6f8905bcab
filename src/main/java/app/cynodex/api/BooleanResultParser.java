package app.cynodex.api;

import TFFFTF2T.zFZFLzE2.zFEZZLTz.EE_2;
import TFFFTF2T.zFZFLzE2.zL2F2ZzT.ETEEzFZEF_2;

/**
 * Any non-null response counts as success, so deleteWallpaper returns true whenever the request
 * itself succeeds.
 */
public final class BooleanResultParser extends ETEEzFZEF_2<Boolean> implements EE_2<Object, Boolean> {

    public static final BooleanResultParser INSTANCE = new BooleanResultParser();

    public BooleanResultParser() {
        super(1);
    }

    @Override
    public final Boolean invoke(Object objectBean) {
        TFFFTF2T.zFZFLzE2.zL2F2ZzT.EE_2.FzE(objectBean, "it");
        return Boolean.TRUE;
    }
}
