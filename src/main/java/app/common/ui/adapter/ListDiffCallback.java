/*
 * DiffUtil callback that compares a new item list against the list a MultiTypeAdapter currently
 * holds. oldItems is the adapter's live list, not a copy, so the diff has to be computed before
 * the adapter is refilled, which is the order updateItems uses. Contents are compared with
 * Kotlin's null-safe areEqual, which falls back to equals.
 */
package app.common.ui.adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class ListDiffCallback extends DiffUtil.Callback {
    public final List<Object> newItems;
    public final List<Object> oldItems;

    public ListDiffCallback(List<? extends Object> newItems, MultiTypeAdapter adapter) {
        super();
        this.newItems = (List<Object>) newItems;
        this.oldItems = adapter.getItems();
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object lhs = this.oldItems.get(oldItemPosition);
        Object rhs = this.newItems.get(newItemPosition);
        // Identity check, so an equal but separate object is reported as a removal plus an
        // insertion rather than a moved or changed row.
        return lhs == rhs; // 是否是同一个 Item
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object lhs = this.oldItems.get(oldItemPosition);
        Object rhs = this.newItems.get(newItemPosition);
        return Intrinsics.areEqual(lhs, rhs); // 内容是否相同
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        this.newItems.get(newItemPosition);
        this.oldItems.get(oldItemPosition);
        // Returns the DiffUtil default payload, null, so a changed row is rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
