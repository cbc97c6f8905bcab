package camera.app.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * A list adapter over rows of T: a page replaces the rows (setNewData) or is appended (addData); subclasses
 * make and bind the rows. While the load state is COMPLETE (a page came and more may follow), binding the
 * last row asks the load-more listener for the next page once.
 */
public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<ViewHolderBase.ItemViewHolder> {
    public final List<T> items = new ArrayList<>();
    public LoadState loadState = LoadState.NONE;
    public Function0<?> onLoadMore;
    public Function0<?> onRetry;

    public final void setOnLoadMoreListener(Function0<?> listener) {
        this.onLoadMore = listener;
    }

    public final void setOnRetryListener(Function0<?> listener) {
        this.onRetry = listener;
    }

    public final void setLoadState(LoadState state) {
        this.loadState = state;
    }

    public abstract ViewHolderBase.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(ViewHolderBase.ItemViewHolder holder, int position);

    /** The row at position, or null outside the list. */
    public final T getData(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public final void setNewData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public final void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public final ViewHolderBase.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase.ItemViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
        if (position == items.size() - 1 && loadState == LoadState.COMPLETE && onLoadMore != null) {
            loadState = LoadState.LOADING;
            onLoadMore.invoke();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
