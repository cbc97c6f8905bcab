package core.app.model.tab;

import java.io.Serializable;

// What a tab opens (its TabType) and the key its settings are kept under.
public final class TabConfig implements Serializable {
    public final String type;
    public final String key;

    public TabConfig(String type, String key) {
        this.type = type;
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getType() {
        return this.type;
    }
}
