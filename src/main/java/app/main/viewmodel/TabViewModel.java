package app.main.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import com.ai.app.R;
import core.app.model.tab.TabConfig;
import core.app.model.tab.TabItem;
import core.app.model.tab.TabType;
import java.util.ArrayList;
import java.util.List;

// The main screen's tabs, shared by the activity's fragments: words to image, text to image, image to image.
public final class TabViewModel extends AndroidViewModel {
    public final List<TabItem> tabs = new ArrayList<>();

    public TabViewModel(Application application) {
        super(application);
        this.tabs.add(new TabItem(application.getString(R.string.tab_words_to_image), new TabConfig(TabType.getCropType(), TabType.getCropType())));
        this.tabs.add(new TabItem(application.getString(R.string.tab_text_to_image), new TabConfig(TabType.getPromptType(), TabType.getPromptType())));
        this.tabs.add(new TabItem(application.getString(R.string.tab_image_to_image), new TabConfig(TabType.getHomeType(), TabType.getHomeType())));
    }

    public final List<TabItem> getTabs() {
        return this.tabs;
    }
}
