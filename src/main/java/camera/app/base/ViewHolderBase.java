package camera.app.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The view holders of the item list adapters. */
public final class ViewHolderBase {
    /** A holder of one data row. */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
