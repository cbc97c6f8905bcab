package sdk.config;

import android.app.Application;

import app.config3.ConfigProvider;
import app.network.events.EventHub;
import app.settings.keys.SettingsHolder;

// Makes the app's user-side settings (its ConfigProvider class) once at start and keeps them.
public final class EnvInitializer {
    public static volatile Application application;
    public static volatile ConfigProvider provider;

    public static void initialize(Application app, Class<? extends ConfigProvider> providerClass) {
        application = app;
        try {
            provider = providerClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The SDK event hub starts with these settings.
        EventHub.start2(new SettingsHolder(provider));
    }
}
