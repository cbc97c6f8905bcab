/*
 * Adapter that picks a binder per item by the item's exact runtime class. The binder's view type
 * doubles as the layout resource that onCreateViewHolder inflates, and onBindViewHolder hands the
 * row to the same binder. updateItems diffs against the current rows, dispatches the change
 * notifications, then replaces the contents.
 */
package app.common.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 多类型.
 */
public final class MultiTypeAdapter extends BaseListAdapter<ItemViewHolder> {

    public final Map<Class<?>, ItemBinder<Object>> binders =
            new LinkedHashMap<Class<?>, ItemBinder<Object>>();

    public MultiTypeAdapter() {
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int layoutRes) {
        // The view type arrives as a layout id, so every getViewType override must return an
        // inflatable layout resource.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int itemIndex) {
        Object item = this.getItems().get(itemIndex);
        ItemBinder<Object> binder = this.findBinder(item);
        Integer layoutRes = binder == null ? null : binder.getViewType(item);
        // An item whose class has no binder throws here, while onBindViewHolder skips such an item
        // without binding anything.
        if (layoutRes == null) {
            throw new NullPointerException("未发现 " + item + " 绑定的 Binder");
        } else {
            return layoutRes;
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int itemIndex) {
        Object item = this.getItems().get(itemIndex);
        ItemBinder<Object> binder = this.findBinder(item);
        if (binder != null) {
            binder.bindAt(itemIndex, item, viewHolder);
        }
    }

    public final <Binder extends ItemBinder<?>> void register(Class<?> clazz, Binder binder) {
        this.binders.put(clazz, (ItemBinder<Object>) binder);
    }

    public final ItemBinder<Object> findBinder(Object item) {
        // Exact-class lookup: an instance of a subclass does not match a binder registered for its
        // parent class.
        return this.binders.get(item.getClass());
    }

    public final void updateItems(List<? extends Object> newItems) {
        /*
         * 计算差异
         */
        ListDiffCallback diffCallback = new ListDiffCallback(newItems, this);
        // The diff must run while getItems still holds the old rows, because the callback reads
        // that same list as its old side.
        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this);
        /*
         * 刷新数据
         */
        List<? extends Object> copy = new ArrayList<Object>(newItems);
        this.getItems().clear();
        this.getItems().addAll(copy);
    }
}
