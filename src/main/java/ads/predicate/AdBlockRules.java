package ads.predicate;

import java.util.Arrays;

import app.check.impl.FlagChecker;
import app.settings.keys.SyncFacade;

/**
 * Ad keys blocked by the synced settings: the comma-separated "blocked" list of "ads.prop".
 */
public class AdBlockRules {
    public static final String BLOCKED_LIST = "blocked";
    public static final AdBlockRules INSTANCE = new AdBlockRules();

    public static AdBlockRules getInstance() {
        return INSTANCE;
    }

    public boolean isBlocked(String key) {
        String list = SyncFacade.getString(FlagChecker.SETTINGS_FILE, BLOCKED_LIST);
        return key != null && list != null && Arrays.asList(list.split(",")).contains(key);
    }
}
