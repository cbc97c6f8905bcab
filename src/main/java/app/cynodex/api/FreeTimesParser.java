package app.cynodex.api;

import TFFFTF2T.zFZFLzE2.zFEZZLTz.EE_2;
import TFFFTF2T.zFZFLzE2.zL2F2ZzT.ETEEzFZEF_2;

import org.json.JSONObject;

import client.common.model.FreeTimesBean;

/**
 * A missing field reads as 0, and a non-object response leaves the bean at its constructor
 * defaults.
 */
public final class FreeTimesParser extends ETEEzFZEF_2<FreeTimesBean> implements EE_2<Object, FreeTimesBean> {

    public static final FreeTimesParser INSTANCE = new FreeTimesParser();

    public FreeTimesParser() {
        super(1);
    }

    @Override
    public final FreeTimesBean invoke(Object objectBean) {
        TFFFTF2T.zFZFLzE2.zL2F2ZzT.EE_2.FzE(objectBean, "it");
        FreeTimesBean bean = new FreeTimesBean();
        if (objectBean instanceof JSONObject) {
            bean.setMaxTimes(((JSONObject) objectBean).optInt("maxTimes"));
            bean.setUseTimes(((JSONObject) objectBean).optInt("useTimes"));
            bean.setLeftTimes(((JSONObject) objectBean).optInt("leftTimes"));
        }
        return bean;
    }
}
