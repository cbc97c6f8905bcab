package app.wallpaper.item;

/** A category chip of the emoji panel: its title and the range of pages it covers. */
public final class CategoryTab {
    public boolean selected;
    public final String title;
    public final int startIndex;
    public final int endIndex;

    public CategoryTab(boolean selected, String title, int startIndex, int endIndex) {
        this.selected = selected;
        this.title = title;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    public final int getEndIndex() {
        return this.endIndex;
    }
}
