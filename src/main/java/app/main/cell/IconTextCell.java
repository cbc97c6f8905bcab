/*
 * Binds an icon-and-label item and reports clicks to a handler, passing the holder's layout
 * position and the item. The click action is set on every bind. The position is read when the
 * click happens, not when the item is bound.
 */
package app.main.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import app.core.items.IconTextItem;
import app.ui.widget.ClickBinder;
import app.common.ui.adapter.ItemBinder;
import app.common.ui.adapter.ItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IconTextCell extends ItemBinder<IconTextItem> {
    public final Function2<Integer, IconTextItem, Unit> clickHandler;

    public IconTextCell(Function2<? super Integer, ? super IconTextItem, Unit> clickHandler) {
        this.clickHandler = (Function2<Integer, IconTextItem, Unit> )clickHandler;
    }

    @Override
    public void bind(final IconTextItem item, final ItemViewHolder holder) {
        ClickBinder.INSTANCE.setOnClick(holder.itemView, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // The position is read at click time, so it follows any later change of the row's
                // place in the list after binding.
                getClickHandler().invoke(holder.getLayoutPosition(), item);
                return Unit.INSTANCE;
            }
        });
        ImageView iv = holder.itemView.findViewById(com.kwad.sdk.R.id.icon);
        TextView tv = holder.itemView.findViewById(R.id.tv_label);
        // The icon comes from a drawable resource id on the item, and the label from the item's
        // text.
        iv.setImageResource(item.getIconRes());
        tv.setText(item.getText());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.app_item_icon_text;
    }

    public final Function2<Integer, IconTextItem, Unit> getClickHandler() {
        return clickHandler;
    }
}
