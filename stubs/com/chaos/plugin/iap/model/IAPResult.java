package com.chaos.plugin.iap.model;

import java.util.Map;

/** A STAND-IN for the in-app purchase plugin's result (not served here): success with optional data, or a failure message. */
public final class IAPResult {
    public final boolean success;
    public final String message;
    public final Map<String, Object> data;

    private IAPResult(boolean success, String message, Map<String, Object> data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }

    public static IAPResult success() {
        return new IAPResult(true, null, null);
    }

    public static IAPResult success(Map<String, Object> data) {
        return new IAPResult(true, null, data);
    }

    public static IAPResult fail(String message) {
        return new IAPResult(false, message, null);
    }
}
