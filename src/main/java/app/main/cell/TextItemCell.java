/*
 * Binds a wallpaper item as a full text row showing its title on the selectable background, and
 * passes the item to a callback on tap.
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

public final class TextItemCell extends ItemBinder<WallpaperItem> {
    public final Function1<WallpaperItem, Unit> clickCallback;

    public TextItemCell(Function1<? super WallpaperItem, Unit> onClick) {
        this.clickCallback = (Function1<WallpaperItem, Unit>) onClick;
    }

    @Override
    public void bind(final WallpaperItem item, ItemViewHolder holder) {
        final TextView text = holder.itemView.findViewById(R.id.tv_content);
        View root = holder.itemView;
        text.setText(item.getTitle());
        // Setting the listener on each bind replaces any earlier one, so a recycled row reports
        // the item it now shows.
        root.setOnClickListener(it -> clickCallback.invoke(item));

        root.setBackgroundResource(R.drawable.item_selectable_bg_2);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.app_item_text;
    }
}
