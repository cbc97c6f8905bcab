package app.wallpaper.item;

import client.common.model.WallpaperBean;

// A wallpaper grid cell's item: the wallpaper it shows.
public final class TypedIntegerItem {
    public final WallpaperBean data;

    public TypedIntegerItem(WallpaperBean data) {
        this.data = data;
    }

    public final WallpaperBean getData() {
        return this.data;
    }
}
