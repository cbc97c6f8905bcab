/*
 * Base RecyclerView adapter that keeps its rows in one mutable list of plain objects and reports
 * that list's size as the item count. setItems refills the same list in place, so a list obtained
 * from getItems stays current.
 */
package app.common.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 持有列表数据的 Adapter 基类.
 */
public abstract class BaseListAdapter<Binder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<Binder> {

    public List<Object> items = new ArrayList<Object>();

    public final List<Object> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void setItems(List<Object> newItems) {
        // Copying first keeps the new contents intact even when the caller passes this adapter's
        // own list, which the clear below would otherwise empty.
        List<Object> copy = new ArrayList<Object>(newItems);
        this.items.clear();
        List<Object> target = this.items;
        target.addAll(copy);
    }
}
