package com.common.app;

import android.content.Context;

import core.base.app.ResultStore;

// The user's attribution: organic, or brought by a campaign. Known once ResultStore holds it.
public final class Attribution {
    public static final Companion Companion = new Companion();

    public enum Type {
        ORGANIC,
        NON_ORGANIC
    }

    public static final class Companion {
        // The attribution saved earlier, or null while it is not known yet.
        public final Type resolve(Context context) {
            return ResultStore.instance.load(context);
        }
    }
}
