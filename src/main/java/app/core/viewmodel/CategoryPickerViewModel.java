package app.core.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.R;
import app.core.items.IconTextItem;
import app.cynodex.api.TagRepository;
import app.cynodex.base.net.ApiResult;
import client.common.model.CategoryPage;
import core.app.model.tab.TabItem;

/**
 * The category picker's data (app.voice.abc): the categories from the server for the tab it was opened
 * for, and the ones the user has picked. A failed load posts one hint row (IconTextItem) with the error.
 */
public final class CategoryPickerViewModel extends ViewModel {
    public final ExecutorService io = Executors.newSingleThreadExecutor();
    public final MutableLiveData<List<Object>> itemsLiveData = new MutableLiveData<>();
    public final List<CategoryPage> selectedItems = new ArrayList<>();
    public TabItem pickerConfig;

    public final void setPickerConfig(TabItem pickerConfig) {
        this.pickerConfig = pickerConfig;
    }

    public final MutableLiveData<List<Object>> getItemsLiveData() {
        return this.itemsLiveData;
    }

    public final List<CategoryPage> getSelectedItems() {
        return this.selectedItems;
    }

    public final void clearSelection() {
        this.selectedItems.clear();
    }

    // Every category with its entries (classify -1: no filter), fresh from the server.
    public final void loadItems() {
        io.execute(() -> {
            List<Object> list = new ArrayList<>();
            try {
                ApiResult<CategoryPage> result = TagRepository.INSTANCE.loadClassifiedWallpapers(-1, 0L, 10, true);
                if (result != null) {
                    list.addAll(result.getItems());
                }
            } catch (Exception e) {
                list.add(new IconTextItem(R.drawable.ic_action_no_data, R.string.picker_load_failed, e.getMessage()));
            }
            itemsLiveData.postValue(list);
        });
    }

    @Override
    protected void onCleared() {
        io.shutdown();
    }
}
