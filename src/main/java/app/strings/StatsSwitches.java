package app.strings;

import app.settings.keys.SyncFacade;

/** The stats side's int switches, read from the synced settings (1 = on). */
public final class StatsSwitches {
    public static int readSwitch(String key) {
        return SyncFacade.getInt(key, 1);
    }
}
