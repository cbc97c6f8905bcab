/*
 * Binds a selectable source item into a square thumbnail with a name below it. Both are sized from
 * the screen width, and a click anywhere on the row goes to a callback. All of the work happens in
 * the position-aware bindAt; the plain bind does nothing.
 */
package app.main.cell;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import app.R;
import platform.common.model.SourceItem;
import app.common.ui.adapter.ItemBinder;
import app.common.ui.adapter.ItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageGridCell extends ItemBinder<SourceItem> {
    public final Function1<SourceItem, Unit> clickCallback;

    public ImageGridCell(Function1<? super SourceItem, Unit> callback) {
        this.clickCallback = (Function1<SourceItem, Unit>) callback;
    }

    @Override
    public void bindAt(int position, SourceItem item, ItemViewHolder holder) {
        View root = holder.itemView;
        root.setOnClickListener(it -> clickCallback.invoke(item));
        ImageView iv = root.findViewById(R.id.iv_image);
        TextView tv = root.findViewById(R.id.tv_name);

        DisplayMetrics sizeMetrics = root.getContext().getResources().getDisplayMetrics();
        // Sizing is skipped when the width is not positive, and the layout's own sizes are kept.
        // On a 1080-pixel-wide screen the image is (int)(1080*0.223) = 240 px square, the label is
        // also 240 px wide, and the start margin is (int)(1080*0.0288) = 31 px.
        if (sizeMetrics.widthPixels > 0) {
            // 预览图宽度为屏幕宽度的22.3%，左外边距为屏幕宽度的2.88%
            iv.getLayoutParams().width = (int) (sizeMetrics.widthPixels * 0.223);
            iv.getLayoutParams().height = iv.getLayoutParams().width;
            tv.getLayoutParams().width = iv.getLayoutParams().width;

            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            // The margin is set only when the row's layout params support margins; otherwise only
            // the sizes above change.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMarginStart((int) (sizeMetrics.widthPixels * 0.0288));
            }
        }

        Glide.with(iv).load(item.getIcon()).into(iv);
        // The image and label share the item's selected state, which drives the selector text
        // colour applied below.
        iv.setSelected(item.isSelected());
        tv.setSelected(item.isSelected());
        tv.setText(item.getName());
        tv.setTextColor(ContextCompat.getColorStateList(tv.getContext(), R.color.selector_color_text_tab));
    }

    @Override
    public void bind(SourceItem emptyParam, ItemViewHolder emptyHolder) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.app_item_image_square;
    }
}
