/*
 * Binds spacer items to a fixed spacer layout. Binding sets nothing, so the layout alone gives the
 * row its look.
 */
package app.main.cell;

import app.R;
import app.main.model.SpacerItem;
import app.common.ui.adapter.ItemBinder;
import app.common.ui.adapter.ItemViewHolder;

public final class EmptySpacerCell extends ItemBinder<SpacerItem> {
    @Override
    public void bind(SpacerItem item, ItemViewHolder holder) {
        // do nothing.
    }

    @Override
    public int getLayoutRes() {
        return R.layout.app_layout_spacer;
    }
}
