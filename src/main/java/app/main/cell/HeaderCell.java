/*
 * Binds a category page as a larger header form of the category cell. The parent delegate binds
 * first, then this binder hides the badge and enlarges the title and description text.
 */
package app.main.cell;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.R;
import client.common.model.CategoryPage;
import app.common.ui.adapter.ItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HeaderCell extends CategoryPageDelegate {
    public final Function1<CategoryPage, Unit> callback;

    public HeaderCell(Function1<? super CategoryPage, Unit> onClick) {
        super(onClick);
        this.callback = (Function1<CategoryPage, Unit>) onClick;
    }

    @Override
    public Function1<CategoryPage, Unit> getClickAction() {
        return callback;
    }

    @Override
    public void bind(CategoryPage holder, ItemViewHolder item) {
        // Runs before the changes below, so the badge and text sizes set here are applied last on
        // each bind.
        super.bind(holder,item);
        View root = item.itemView;
        View badge = root.findViewById(R.id.badge);
        // INVISIBLE keeps the badge's space in the layout, unlike GONE, so the header's layout
        // does not shift.
        badge.setVisibility(View.INVISIBLE);

        TextView title = root.findViewById(R.id.tv_title);
        TextView sub = root.findViewById(R.id.tv_desc);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        sub.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    @Override
    public int getViewType(CategoryPage item) {
        return R.layout.app_cell_category;
    }
}
