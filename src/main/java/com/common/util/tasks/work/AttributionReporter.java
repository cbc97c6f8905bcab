package com.common.util.tasks.work;

import android.content.Context;
import android.os.Bundle;

import com.common.app.Attribution;

import app.sdk.core.SdkFacade;

// Sends the user's attribution to the stats once it is known (the Application calls it for organic users).
public final class AttributionReporter {
    public static final AttributionReporter INSTANCE = new AttributionReporter();
    public static final int ATTRIBUTION_EVENT = 67244405;

    public final void report() {
        Context context = SdkFacade.getContext();
        Attribution.Type type = context != null ? Attribution.Companion.resolve(context) : null;
        if (type == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("attribution", type.name());
        SdkFacade.dispatchEvent("attribution", ATTRIBUTION_EVENT, bundle);
    }
}
