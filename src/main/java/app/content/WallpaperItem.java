package app.content;

/** One emoji of the emoji panel: its glyph, shown as the cell's title. */
public final class WallpaperItem {
    public final String title;

    public WallpaperItem(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }
}
