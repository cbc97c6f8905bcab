/*
 * Binds IconTextItem rows that show an icon and a title taken from resources. Every row shares one
 * no-argument action, so a tap runs the same callback no matter which item was tapped.
 */
package app.main.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.wallpaper.R;
import app.core.items.IconTextItem;
import app.ui.widget.ClickBinder;
import app.common.ui.adapter.ItemBinder;
import app.common.ui.adapter.ItemViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IconTextDelegate extends ItemBinder<IconTextItem> {
    /**
     * Callback with no arguments, run on any row tap through getAction().
     */
    public final Function0<Unit> action;

    public IconTextDelegate(Function0<Unit> callback) {
        this.action = callback;
    }

    public final Function0<Unit> getAction() {
        return this.action;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ft_item_icon;
    }

    @Override
    public void bind(IconTextItem item, ItemViewHolder holder) {
        // Bind data to the views in the ViewHolder

        final View view = holder.itemView;
        // Clicks go through ClickBinder instead of setting a listener on the view directly.
        ClickBinder.INSTANCE.setOnClick(view, v -> {
            IconTextDelegate.this.getAction().invoke();
            // Returning Unit.INSTANCE satisfies the Kotlin function type that setOnClick takes.
            return Unit.INSTANCE;
        });
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(item.getIconRes());
        ((TextView) view.findViewById(R.id.text)).setText(view.getResources().getString(item.getTitleRes()));
    }
}
