package app.wallpaper.item;

import client.common.model.WallpaperBean;

// A wallpaper grid cell's item: the wallpaper it shows.
public final class IntegerItem {
    public final WallpaperBean data;

    public IntegerItem(WallpaperBean data) {
        this.data = data;
    }

    public final WallpaperBean getData() {
        return this.data;
    }
}
