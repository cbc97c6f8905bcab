package platform.common.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.history.HistoryDaoHolder;
import app.core.history.entity.PictureHistoryRecord;
import app.cynodex.api.TagRepository;
import app.cynodex.base.net.ApiResult;
import client.common.model.CategoryPage;
import core.app.model.tab.TabItem;
import platform.common.model.NoticeItem;

// The creation pages' data (shared by the activity's tab pages): the categories of styles from the server
// (a NoticeItem last when loading failed), the user's recent pictures from the history database, and the
// categories the user picked.
public final class HomeViewModel extends ViewModel {
    public final ExecutorService io = Executors.newSingleThreadExecutor();
    public final MutableLiveData<List<Object>> categories = new MutableLiveData<>();
    public final MutableLiveData<List<PictureHistoryRecord>> recentImages = new MutableLiveData<>();
    public final List<Object> selectedItems = new ArrayList<>();
    public TabItem tab;

    public final void setTab(TabItem tab) {
        this.tab = tab;
    }

    public final MutableLiveData<List<Object>> getCategories() {
        return this.categories;
    }

    public final MutableLiveData<List<PictureHistoryRecord>> getRecentImages() {
        return this.recentImages;
    }

    public final List<Object> getSelectedItems() {
        return this.selectedItems;
    }

    // Loads every category with its entries (classify -1: no filter), bypassing the cache.
    public final void refresh() {
        io.execute(() -> {
            List<Object> list = new ArrayList<>();
            try {
                ApiResult<CategoryPage> result = TagRepository.INSTANCE.loadClassifiedWallpapers(-1, 0L, 10, true);
                if (result != null) {
                    list.addAll(result.getItems());
                }
            } catch (Exception e) {
                list.add(new NoticeItem(e.getMessage()));
            }
            categories.postValue(list);
        });
    }

    public final void loadRecentImages() {
        io.execute(() -> recentImages.postValue(HistoryDaoHolder.INSTANCE.getHistoryDao().getAll()));
    }

    // A picked picture goes first in the recent row: a new record, or the old one for that path touched.
    public final void addRecentImage(String path) {
        io.execute(() -> {
            long now = System.currentTimeMillis();
            PictureHistoryRecord old = HistoryDaoHolder.INSTANCE.getHistoryDao().findByPath(path);
            if (old == null) {
                HistoryDaoHolder.INSTANCE.getHistoryDao().insert(new PictureHistoryRecord(0L, now, now, path, null));
            } else {
                old.updateTime = now;
                HistoryDaoHolder.INSTANCE.getHistoryDao().update(old);
            }
            recentImages.postValue(HistoryDaoHolder.INSTANCE.getHistoryDao().getAll());
        });
    }

    public final void useRecentImage(PictureHistoryRecord image) {
        io.execute(() -> {
            image.updateTime = System.currentTimeMillis();
            HistoryDaoHolder.INSTANCE.getHistoryDao().update(image);
        });
    }

    public final void deleteRecentImage(PictureHistoryRecord image) {
        io.execute(() -> HistoryDaoHolder.INSTANCE.getHistoryDao().delete(image));
    }

    @Override
    protected void onCleared() {
        io.shutdown();
    }
}
