package core.app.model.tab;

import java.io.Serializable;

// One tab of the main screen (TabContainerFragment): its title and what it opens; handed to its page as argument.
public final class TabItem implements Serializable {
    public final String name;
    public final TabConfig config;

    public TabItem(String name, TabConfig config) {
        this.name = name;
        this.config = config;
    }

    public final String getName() {
        return this.name;
    }

    public final TabConfig getConfig() {
        return this.config;
    }

    // The tab's introduction video (VideoPlayerActivity plays it); url null when the tab has none.
    public TabSource source = new TabSource(null, "");

    public final TabSource getSource() {
        return this.source;
    }
}
