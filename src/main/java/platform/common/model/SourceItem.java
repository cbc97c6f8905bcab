package platform.common.model;

import client.common.model.ExtraInfo;

// One picture-to-picture source (style) on the home page's grid; the one the user picked is selected.
public final class SourceItem {
    public final String id;
    public final String name;
    public final String icon;
    public boolean selected;
    public final ExtraInfo info;

    public SourceItem(String id, String name, String icon, boolean selected, ExtraInfo info) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.selected = selected;
        this.info = info;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final ExtraInfo getInfo() {
        return this.info;
    }
}
