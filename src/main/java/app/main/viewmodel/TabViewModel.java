package app.main.viewmodel;

import androidx.lifecycle.ViewModel;
import core.app.model.tab.TabConfig;
import core.app.model.tab.TabItem;
import core.app.model.tab.TabType;
import java.util.ArrayList;
import java.util.List;

// The main screen's tabs, shared by the activity's fragments: words to image, text to image, image to image.
public final class TabViewModel extends ViewModel {
    public final List<TabItem> tabs = new ArrayList<>();

    public TabViewModel() {
        this.tabs.add(new TabItem(TabType.getCropType(), new TabConfig(TabType.getCropType(), TabType.getCropType())));
        this.tabs.add(new TabItem(TabType.getPromptType(), new TabConfig(TabType.getPromptType(), TabType.getPromptType())));
        this.tabs.add(new TabItem(TabType.getHomeType(), new TabConfig(TabType.getHomeType(), TabType.getHomeType())));
    }

    public final List<TabItem> getTabs() {
        return this.tabs;
    }
}
