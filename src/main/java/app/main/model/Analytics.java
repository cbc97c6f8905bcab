package app.main.model;

// A selectable row (SelectableCell): its check mark shows while it is selected.
public final class Analytics {
    public boolean selected;

    public final boolean isSelected() {
        return this.selected;
    }
}
