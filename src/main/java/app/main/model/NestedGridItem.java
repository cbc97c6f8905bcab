package app.main.model;

import java.util.List;

import app.content.WallpaperItem;

/** One page of the emoji panel: a group of emoji shown as an inner grid. */
public final class NestedGridItem {
    public final List<WallpaperItem> items;

    public NestedGridItem(List<WallpaperItem> items) {
        this.items = items;
    }

    public final List<WallpaperItem> getItems() {
        return this.items;
    }
}
