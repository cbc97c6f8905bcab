package core.app.model;

// One shape choice of the prompt page's style list (SizedImageCell shows it).
public final class StyleItem {
    public final ImageShape shape;
    public final String title;
    public boolean selected;

    public StyleItem(ImageShape shape, String title, boolean selected) {
        this.shape = shape;
        this.title = title;
        this.selected = selected;
    }

    public final ImageShape getShape() {
        return this.shape;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean z) {
        this.selected = z;
    }
}
