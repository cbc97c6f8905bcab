package core.common.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.content.WallpaperItem;

/** The emoji that the user has picked in the emoji panel, shared by every screen that reads them. */
public final class CrashReportFactory extends ViewModel {
    public static final Companion companion = new Companion();

    // Set when the page asked to go on (the main button): the picks are then handed on if there are enough.
    public boolean refreshing;

    public final void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public final void handleItemClick(WallpaperItem item) {
        companion.getItems().add(item);
    }

    public static final class Companion {
        public final List<WallpaperItem> items = new ArrayList<>();

        public final List<WallpaperItem> getItems() {
            return this.items;
        }
    }
}
