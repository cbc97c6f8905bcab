/*
 * Binds an analytics option as a selectable row. A check image is shown only when the item is
 * selected, and a tap passes the item to a callback.
 */
package app.main.cell;

import android.view.View;

import app.R;
import app.main.model.Analytics;
import app.common.ui.adapter.ItemBinder;
import app.common.ui.adapter.ItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectableCell extends ItemBinder<Analytics> {
    public final Function1<Analytics, Unit> onClick;

    public SelectableCell(Function1<? super Analytics, Unit> onClick) {
        this.onClick = (Function1<Analytics, Unit>) onClick;
    }

    @Override
    public void bind(final Analytics item, ItemViewHolder holder) {
        View root = holder.itemView;
        View check = root.findViewById(R.id.iv_image);
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not the item is
        // selected.
        check.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);

        root.setOnClickListener(it -> onClick.invoke(item));
        root.setBackgroundResource(R.drawable.item_selectable_bg_2);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.app_item_selectable;
    }
}
