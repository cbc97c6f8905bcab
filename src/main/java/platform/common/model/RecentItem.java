package platform.common.model;

import app.core.history.entity.PictureHistoryRecord;

// One entry of the home page's recent-image row: type 1 is the "add image" entry, type 2 a recent picture
// (a picked-picture history record); the one in use is selected.
public final class RecentItem {
    public final int type;
    public boolean selected;
    public final PictureHistoryRecord image;

    public RecentItem(int type, boolean selected, PictureHistoryRecord image) {
        this.type = type;
        this.selected = selected;
        this.image = image;
    }

    public final int getType() {
        return this.type;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final PictureHistoryRecord getImage() {
        return this.image;
    }
}
