/*
 * Reads maxTimes, useTimes and leftTimes from the payload into a new FreeTimesBean. optInt turns a
 * missing or non-numeric value into 0. A payload that is not a JSONObject leaves the bean's fields
 * at their initial values.
 */
package app.cynodex.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import client.common.model.FreeTimesBean;

public final class FreeTimesParser extends Lambda<FreeTimesBean> implements Function1<Object, FreeTimesBean> {

    public static final FreeTimesParser INSTANCE = new FreeTimesParser();

    public FreeTimesParser() {
        super(1);
    }

    @Override
    public final FreeTimesBean invoke(Object objectBean) {
        Intrinsics.checkNotNullParameter(objectBean, "it");
        FreeTimesBean bean = new FreeTimesBean();
        if (objectBean instanceof JSONObject) {
            bean.setMaxTimes(((JSONObject) objectBean).optInt("maxTimes"));
            bean.setUseTimes(((JSONObject) objectBean).optInt("useTimes"));
            bean.setLeftTimes(((JSONObject) objectBean).optInt("leftTimes"));
        }
        return bean;
    }
}
