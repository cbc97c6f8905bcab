/*
 * Binds an image badge item by making the VIP image view in the badge layout visible. None of the
 * item's own fields are read.
 */
package app.main.cell;

import android.view.View;
import android.widget.ImageView;

import app.R;
import app.main.model.ImageBadgeItem;
import camera.core.common.VipManager;
import app.common.ui.adapter.ItemBinder;
import app.common.ui.adapter.ItemViewHolder;

public final class ImageBadgeCell extends ItemBinder<ImageBadgeItem> {
    @Override
    public void bind(ImageBadgeItem holder, ItemViewHolder item) {
        VipManager.INSTANCE.isLoggedIn();
        View root = item.itemView;
        root.getContext().getString(R.string.text_vip_notification);
        // Visibility is set to VISIBLE on every bind, so a recycled view that had this image
        // hidden shows it again.
        ImageView iv = root.findViewById(R.id.iv_vip);
        iv.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.app_item_image_badge;
    }
}
