/*
 * A key is blocked when the block rules list it. Otherwise a status report is made and its result
 * decides. Subclasses supply the key.
 */
package ads.model;

import androidx.annotation.CallSuper;

import ads.predicate.AdBlockRules;
import app.check.impl.StatusReporter;
import app.sdk.core.SdkFacade;
import common.util.codec.StringDecoder;

/**
 配置网关基类
 */
public abstract class ConfigGate {
    @CallSuper
    public boolean isBlocked() {
        return AdBlockRules.getInstance().isBlocked(getKey())
                || StatusReporter.getInstance(SdkFacade.getContext())
                .reportEvent(getKey(), StringDecoder.decode("LBcRFjwXDwYSFhkkClULAC4dHh8QFg8="));
    }

    public abstract String getKey();
}
