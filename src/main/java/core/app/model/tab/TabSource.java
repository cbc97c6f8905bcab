package core.app.model.tab;

import java.io.Serializable;

// A tab's video: where it plays from and its title.
public final class TabSource implements Serializable {
    public final String url;
    public final String title;

    public TabSource(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getTitle() {
        return this.title;
    }
}
