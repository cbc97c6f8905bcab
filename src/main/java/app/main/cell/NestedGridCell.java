/*
 * Binds a group of wallpaper items as an inner grid with 8 columns. Each bind builds a new adapter
 * that renders every item with the text click binder and forwards item clicks to the given
 * callback.
 */
package app.main.cell;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.content.WallpaperItem;
import app.main.model.NestedGridItem;
import app.common.ui.adapter.ItemBinder;
import app.common.ui.adapter.MultiTypeAdapter;
import app.common.ui.adapter.ItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NestedGridCell extends ItemBinder<NestedGridItem> {
    public final Function1<WallpaperItem, Unit> onItemClick;

    public NestedGridCell(Function1<? super WallpaperItem, Unit> onItemClick) {
        this.onItemClick = (Function1<WallpaperItem, Unit>) onItemClick;
    }

    @Override
    public void bind(NestedGridItem holder, ItemViewHolder item) {
        RecyclerView view = item.itemView.findViewById(R.id.recycler_view);
        // A new adapter on every bind means no items or registrations carry over from a recycled
        // view's previous group.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(WallpaperItem.class, new TextClickCell(onItemClick));
        view.setAdapter(adapter);
        // The span count is fixed at 8 columns, whatever the number of items.
        view.setLayoutManager(new GridLayoutManager(item.itemView.getContext(),8));
        adapter.getItems().clear();
        adapter.getItems().addAll(holder.getItems());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.app_item_text_small_list;
    }
}
