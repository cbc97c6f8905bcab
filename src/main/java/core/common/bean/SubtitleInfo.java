package core.common.bean;

import java.io.Serializable;

// The words shown under a created picture (its prompt).
public final class SubtitleInfo implements Serializable {
    public final String subtitle;

    public SubtitleInfo(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }
}
