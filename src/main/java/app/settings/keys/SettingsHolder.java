package app.settings.keys;

import app.config3.ConfigProvider;

/** The app's user-side settings as the SDK event hub starts with them; READY once the user agreed. */
public final class SettingsHolder {
    public enum Status {
        PENDING,
        READY
    }

    public final ConfigProvider provider;

    public SettingsHolder(ConfigProvider provider) {
        this.provider = provider;
    }

    public Status getStatus() {
        return SyncFacade.INSTANCE.isSyncEnabled() ? Status.READY : Status.PENDING;
    }
}
