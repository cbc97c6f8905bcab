package com.chaos.plugin.iap.api;

import com.chaos.plugin.iap.model.IAPResult;

/** A STAND-IN for the in-app purchase plugin's API (not served here): only the result callback its callers use. */
public final class IAPCommonApi {
    public interface IAPCallback {
        void onResult(IAPResult result);
    }
}
