/*
 * Binds CategoryPage items into one of two row layouts chosen by the item's type: type 0 gets the
 * course layout, and any other value gets the leaderboard layout. getViewType and bind test
 * getType() the same way, so the layout inflated for a row always matches the view ids looked up
 * in it. Images load from URLs through Glide, text comes from the classify name and description,
 * and a tap on the row passes the item to the constructor's callback.
 */
package app.main.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.wallpaper.R;
import client.common.model.CategoryPage;
import app.common.ui.adapter.ItemBinder;
import app.common.ui.adapter.ItemViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CategoryPageDelegate extends ItemBinder<CategoryPage> {

    /**
     * Callback invoked with the bound item when its row is tapped; bind reaches it through
     * getClickAction().
     */
    public final Function1<CategoryPage, Unit> clickAction;

    public CategoryPageDelegate(Function1<? super CategoryPage, Unit> action) {
        // The cast narrows the wildcard type so the callback can be invoked with a CategoryPage;
        // generic erasure means it is not checked at runtime.
        this.clickAction = (Function1<CategoryPage, Unit>) action;
    }

    @Override
    public int getViewType(CategoryPage item) {
        // The layout resource id doubles as the view type, so each type maps straight to the
        // layout to inflate: type 0 gives the course layout, while 1 or -1 both give the
        // leaderboard layout.
        if (item.getType() == 0) {
            return R.layout.ft_item_category_page_course;
        } else {
            return R.layout.ft_item_category_page_leaderboard;
        }
    }

    @Override
    public int getLayoutRes() {
        // The layout is chosen per item in getViewType()
        return 0;
    }

    public Function1<CategoryPage, Unit> getClickAction() {
        return this.clickAction;
    }

    @Override
    public void bind(CategoryPage item, ItemViewHolder holder) {
        // The click listener is set again on every bind, so a recycled view always reports the
        // item it currently shows.
        final View itemView = holder.itemView;

        // Set click listener on the entire item view
        itemView.setOnClickListener(v -> getClickAction().invoke(item));

        // Bind data based on view type - dealing with just two different layouts
        if (item.getType() == 0) {
            // CoursePage layout (ft_item_category_page_course.xml)
            ImageView iconImage = itemView.findViewById(R.id.icon_image);
            TextView titleText = itemView.findViewById(R.id.title_text);
            TextView subtitleText = itemView.findViewById(R.id.subtitle_text);

            // Load image using Glide
            String imageUrl = item.getBanner();
            // With a null banner no Glide request is made for this row.
            if (imageUrl != null) {
                Glide.with(itemView.getContext())
                        .load(imageUrl)
                        .into(iconImage);
            }

            // Set text
            if (titleText != null) {
                // These null checks cover layouts without the text views, since findViewById
                // returns null for an id it does not find.
                titleText.setText(item.getClassifyName());
            }
            if (subtitleText != null) {
                subtitleText.setText(item.getDescribe());
            }
        } else {
            // LeaderBoardPage layout (ft_item_category_page_leaderboard.xml)
            ImageView boardBg = itemView.findViewById(R.id.board_bg);
            ImageView boardIcon = itemView.findViewById(R.id.board_icon);
            TextView titleText = itemView.findViewById(R.id.title_text);
            TextView subtitleText = itemView.findViewById(R.id.subtitle_text);

            // Load board background image
            String boardBgUrl = item.getBanner();
            // The leaderboard row uses the banner URL as its background and the separate icon URL
            // for the foreground, and each is loaded only if it is non-null.
            if (boardBgUrl != null) {
                Glide.with(itemView.getContext())
                        .load(boardBgUrl)
                        .into(boardBg);
            }

            // Load board icon image
            String boardIconUrl = item.getIcon();
            if (boardIconUrl != null) {
                Glide.with(itemView.getContext())
                        .load(boardIconUrl)
                        .into(boardIcon);
            }

            // Set text
            if (titleText != null) {
                titleText.setText(item.getClassifyName());
            }
            if (subtitleText != null) {
                subtitleText.setText(item.getDescribe());
            }
        }
    }
}
