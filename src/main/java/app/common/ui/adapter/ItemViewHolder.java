/*
 * Concrete final ViewHolder that only wraps an inflated row view and adds no state.
 */
package app.common.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.ViewHolder
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
