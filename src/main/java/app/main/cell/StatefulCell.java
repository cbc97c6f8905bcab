/*
 * Base binder for wallpaper cells that share one badge-and-click routine. Subclasses supply the
 * click handler and call bindState with a wallpaper and a holder. bindState hides three badge
 * views, then shows at most one of them according to the wallpaper's badge type and sets a
 * matching background.
 */
package app.main.cell;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.R;
import client.common.model.WallpaperBean;
import app.main.common.badge.BadgeTypes;
import app.ui.widget.ClickBinder;
import app.common.ui.adapter.ItemBinder;
import app.common.ui.adapter.ItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class StatefulCell<Model> extends ItemBinder<Model> {

    public StatefulCell(Function2<? super Integer, ? super WallpaperBean, Unit> bindItem) {
    }

    /**
     * Called on each click, so whichever handler the subclass returns at that moment is used.
     */
    public abstract Function2<Integer, WallpaperBean, Unit> getClickHandler();

    public final void bindState(WallpaperBean listing, final ItemViewHolder holder) {
        ClickBinder.INSTANCE.setOnClick(holder.itemView, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // The layout position is read when the click fires, so it follows the row's
                // current place rather than its place at bind time.
                getClickHandler().invoke(holder.getLayoutPosition(), listing);
                return Unit.INSTANCE;
            }
        });
        View root = holder.itemView;

        ImageView hotImage = root.findViewById(R.id.iv_image);
        View newBadge = root.findViewById(R.id.iv_new);
        View hotBadge = root.findViewById(R.id.iv_hot);
        // All three start hidden, so a recycled view drops any badge left over from its previous
        // wallpaper.
        hotImage.setVisibility(View.INVISIBLE);
        newBadge.setVisibility(View.INVISIBLE);
        hotBadge.setVisibility(View.INVISIBLE);

        // Types are checked in order: new, hot, then vip, and the first match wins. For the vip
        // type, the image view is shown and loaded from the wallpaper's cover URL rather than
        // showing a fixed badge.
        int type = listing.getBadgeType();
        if (type == BadgeTypes.INSTANCE.newType()) {
            newBadge.setVisibility(View.VISIBLE);
            // Each matching type sets its own background; an unmatched type clears it.
            root.setBackgroundResource(R.drawable.bg_item_square_new);
        } else if (type == BadgeTypes.INSTANCE.hotType()) {
            hotBadge.setVisibility(View.VISIBLE);
            root.setBackgroundResource(R.drawable.bg_item_square_hot);
        } else if (type == BadgeTypes.INSTANCE.vipType()) {
            hotImage.setVisibility(View.VISIBLE);
            root.setBackgroundResource(R.drawable.bg_item_square_vip);
            Glide.with(root.getContext()).load(listing.getCoverUrl()).into(hotImage);
        } else {
            root.setBackgroundResource(0);
        }
    }
}
