package com.ai.app;

import com.common.app.Attribution;
import com.runtime.env.process.AppEnv;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AttributionListener extends Lambda implements Function1 {

    public final TinkerBaseApplication owner;


    public AttributionListener(TinkerBaseApplication owner) {
        super(1);
        this.owner = owner;
    }

    public final void onAttribution(Attribution.Type attribution) {
        owner.onAttributionComplete(owner.getApplication(), attribution, AppEnv.isMainProcess());
    }

    @Override
    public Object invoke(Object o) {
        onAttribution((Attribution.Type) o);
        return Unit.INSTANCE;
    }
}
