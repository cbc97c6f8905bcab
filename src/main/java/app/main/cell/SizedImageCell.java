/*
 * Binds a style item into one of three preview frames (square, vertical or landscape) sized from
 * the screen width. Only the frame for the item's shape is shown, with the item's selected state,
 * above a title label. A click on the row passes the item to a callback.
 */
package app.main.cell;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.R;
import core.app.model.StyleItem;
import app.common.ui.adapter.ItemBinder;
import app.common.ui.adapter.ItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SizedImageCell extends ItemBinder<StyleItem> {
    public final Function1<StyleItem, Unit> clickCallback;

    public SizedImageCell(Function1<? super StyleItem, Unit> onClick) {
        this.clickCallback = (Function1<StyleItem, Unit>) onClick;
    }

    @Override
    public void bind(StyleItem item, ItemViewHolder holder) {
        View root = holder.itemView;
        root.setOnClickListener(it -> clickCallback.invoke(item));

        ImageView squareImage = root.findViewById(R.id.iv_square);
        ImageView verticalImage = root.findViewById(R.id.iv_vertical);
        ImageView landscapeImage = root.findViewById(R.id.iv_landscape);
        squareImage.setImageResource(R.drawable.bg_shape_preview);
        verticalImage.setImageResource(R.drawable.bg_shape_preview);
        landscapeImage.setImageResource(R.drawable.bg_shape_preview);

        DisplayMetrics sizeInfo = root.getContext().getResources().getDisplayMetrics();
        // When the width is not positive, the layout's own sizes are kept. On a 1080-pixel-wide
        // screen the square frame is (int)(1080*0.13f) = 140 px per side. The vertical frame is
        // 108 wide and 108*16/9 = 192 high, the landscape frame is 192 by 108, and the row height
        // becomes 192.
        if (sizeInfo.widthPixels>0){
            squareImage.getLayoutParams().width = (int) ((float)sizeInfo.widthPixels * 0.13f);
            squareImage.getLayoutParams().height = squareImage.getLayoutParams().width;

            // 竖图宽为屏幕宽度的1/10，宽高比9:16；横图为竖图旋转后的尺寸
            verticalImage.getLayoutParams().width = sizeInfo.widthPixels / 10;
            // The multiply happens before the integer division, so the result truncates once. For
            // example, a width of 100 gives 1600/9 = 177.
            verticalImage.getLayoutParams().height = verticalImage.getLayoutParams().width * 16 /9;
            landscapeImage.getLayoutParams().width = verticalImage.getLayoutParams().height;
            landscapeImage.getLayoutParams().height = verticalImage.getLayoutParams().width;
            // The vertical frame is the tallest of the three (about 0.178 of the screen width,
            // against 0.13 and 0.1), so this row height fits every shape.
            root.getLayoutParams().height = verticalImage.getLayoutParams().height;
        }

        // All three frames are hidden first, so a recycled view never keeps a frame shown for a
        // previous item's shape.
        squareImage.setVisibility(View.GONE);
        verticalImage.setVisibility(View.GONE);
        landscapeImage.setVisibility(View.GONE);

        TextView title = root.findViewById(R.id.tv_name);

        // 三种形状，各自显示对应的图片
        switch (item.getShape()) {
            case SQUARE: {
                squareImage.setVisibility(View.VISIBLE);
                squareImage.setSelected(item.isSelected());
            }
            break;
            case VERTICAL: {
                verticalImage.setVisibility(View.VISIBLE);
                verticalImage.setSelected(item.isSelected());
            }
            break;
            case LANDSCAPE: {
                landscapeImage.setVisibility(View.VISIBLE);
                landscapeImage.setSelected(item.isSelected());
            }
            break;
            // Any other shape leaves all three frames hidden and shows only the title.
            default:
                break;
        }

        title.setText(item.getTitle());
        title.setSelected(item.isSelected());
        title.setTextColor(ContextCompat.getColorStateList(title.getContext(), R.color.selector_color_text_tab));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.app_item_image_sized;
    }
}
