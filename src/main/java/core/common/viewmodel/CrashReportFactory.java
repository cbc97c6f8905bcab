package core.common.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.content.WallpaperItem;

/** The emoji that the user has picked in the emoji panel, shared by every screen that reads them. */
public final class CrashReportFactory extends ViewModel {
    public static final Companion companion = new Companion();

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
