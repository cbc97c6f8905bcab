package app.core.items;

// A list row with an icon, a title resource and a text (the hint a list ends with).
public final class IconTextItem {
    public final int iconRes;
    public final int titleRes;
    public final String text;

    public IconTextItem(int iconRes, int titleRes, String text) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.text = text;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final String getText() {
        return this.text;
    }
}
