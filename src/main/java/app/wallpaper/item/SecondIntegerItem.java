package app.wallpaper.item;

import client.common.model.WallpaperBean;

// A wallpaper grid cell's item: the wallpaper it shows.
public final class SecondIntegerItem {
    public final WallpaperBean data;

    public SecondIntegerItem(WallpaperBean data) {
        this.data = data;
    }

    public final WallpaperBean getData() {
        return this.data;
    }
}
