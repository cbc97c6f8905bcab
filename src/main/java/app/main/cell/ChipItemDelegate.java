/*
 * Binds CategoryTab items as tab buttons in one fixed layout. Each bind sizes the button from the
 * screen width, shows the tab's title and selected state, and sends taps to the callback along
 * with the tab item.
 */
package app.main.cell;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.wallpaper.R;
import app.wallpaper.item.CategoryTab;
import app.common.ui.adapter.ItemBinder;
import app.common.ui.adapter.ItemViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChipItemDelegate extends ItemBinder<CategoryTab> {

    public final Function1<CategoryTab, Unit> clickAction;

    public ChipItemDelegate(Function1<? super CategoryTab, Unit> action) {
        this.clickAction = (Function1<CategoryTab, Unit>) action;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ft_item_category_tab;
    }

    @Override
    public void bind(final CategoryTab item, ItemViewHolder holder) {
        final TextView button = holder.itemView.findViewById(R.id.categoryButton);
        // The width is 12% of the screen in pixels: 1080 px gives (int) 129.6 = 129 px. When the
        // metrics report zero, the width stays as inflated.
        int screenWidth = button.getContext().getResources().getDisplayMetrics().widthPixels;
        if (screenWidth > 0) {
            button.getLayoutParams().width = (int) (screenWidth * 0.12);
        }
        button.setText(item.getTitle());
        // The selected flag lets the color state list set below pick its selected-state text
        // color.
        button.setSelected(item.isSelected());
        button.setTextColor(ContextCompat.getColorStateList(button.getContext(), R.color.tab_text_color_selector));
        // The listener captures this bind's item, so rebinding a recycled view replaces it with
        // the new tab.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChipItemDelegate.this.clickAction.invoke(item);
            }
        });
    }

}
