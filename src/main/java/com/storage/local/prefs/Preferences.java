package com.storage.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.core.SdkFacade;

// The app's own key-value settings (one SharedPreferences file), shared by its screens.
public final class Preferences {
    public static volatile Preferences instance;
    public final SharedPreferences prefs;

    private Preferences(Context context) {
        this.prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static Preferences getInstance() {
        if (instance == null) {
            synchronized (Preferences.class) {
                if (instance == null) {
                    instance = new Preferences(SdkFacade.getContext());
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    // A value kept under the key with another type reads as the default.
    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }
}
