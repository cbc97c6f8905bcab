/*
 * Binds a wallpaper item as a small text cell showing its title. Tapping the cell passes the item
 * to the stored callback. The nested grid binder uses this as the cell for each of its items.
 */
package app.main.cell;

import android.view.View;
import android.widget.TextView;

import app.R;
import app.content.WallpaperItem;
import app.common.ui.adapter.ItemBinder;
import app.common.ui.adapter.ItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextClickCell extends ItemBinder<WallpaperItem> {
    public final Function1<WallpaperItem, Unit> clickCallback;

    public TextClickCell(Function1<? super WallpaperItem, Unit> onClick) {
        this.clickCallback = (Function1<WallpaperItem, Unit>) onClick;
    }
    @Override
    public void bind(final WallpaperItem item, ItemViewHolder holder) {
        View root = holder.itemView;
        TextView text = root.findViewById(R.id.tv_content);
        text.setText(item.getTitle());
        // Setting the listener on each bind replaces the one from any earlier item, so a recycled
        // cell reports its current item.
        root.setOnClickListener(it -> clickCallback.invoke(item));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.app_item_text_small;
    }
}
