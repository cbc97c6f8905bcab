/*
 * Binds TypedIntegerItem rows in the typed integer layout, passing the item's data to
 * StatefulCell's bindState.
 */
package app.main.cell;

import app.wallpaper.R;
import client.common.model.WallpaperBean;
import app.wallpaper.item.TypedIntegerItem;
import app.common.ui.adapter.ItemViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TypedIntegerItemDelegate extends StatefulCell<TypedIntegerItem> {

    public final Function2<Integer, WallpaperBean, Unit> callback;

    /**
     * The callback is given to the parent constructor and stored here as well, and getClickHandler
     * returns it with its generic type narrowed.
     */
    public TypedIntegerItemDelegate(Function2<? super Integer, ? super WallpaperBean, Unit> action) {
        super(action);
        this.callback = (Function2<Integer, WallpaperBean, Unit>) action;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ft_item_wallpaper_typed_integer;
    }

    @Override
    public Function2<Integer, WallpaperBean, Unit> getClickHandler() {
        return this.callback;
    }

    @Override
    public void bind(TypedIntegerItem item, ItemViewHolder holder) {
        // Rendering depends only on getData(), which goes to the inherited bindState.
        bindState(item.getData(), holder);
    }
}
