/*
 * Binds a list of ExtraInfo entries to image cards sized for three columns across the screen.
 * Every card's click reports the one CategoryPage given at construction, never the tapped row's
 * own data, so the whole list acts as a single target for that page. Binding resizes the image
 * view to a 16:9 portrait shape, then either fills an empty-URL card with a plain colour or loads
 * the icon through Glide with the same drawable as placeholder and error image.
 */
package app.core.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.core.base.BaseRecyclerAdapter;
import app.wallpaper.util.device.DensityUtils;
import app.ui.widget.ClickBinder;
import client.common.model.CategoryPage;
import client.common.model.ExtraInfo;

public final class ImageListAdapter
        extends BaseRecyclerAdapter<ExtraInfo> {

    /**
     * Receives the constructor's CategoryPage on every card tap.
     */
    public final Function1<CategoryPage, Unit> onItemClick;

    /**
     * The page that every card click reports, whichever row was tapped.
     */
    public final CategoryPage item;

    public ImageListAdapter(Function1<? super CategoryPage, Unit> onItemClick, CategoryPage item) {
        this.onItemClick = (Function1<CategoryPage, Unit>) onItemClick;
        this.item = item;
        cardWidthDp = 9;
        cardSpacingDp = 16;
    }

    public CategoryPage getItem() {
        return item;
    }

    /**
     * Width and height terms of the card's aspect ratio, 9 and 16, so each card is taller than it
     * is wide.
     */
    public final int cardWidthDp;
    public final int cardSpacingDp;


    @Override
    public ImageListViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131492958, parent, false);
        return new ImageListViewHolder(view);
    }

    @Override
    public void onBindHolder(BaseRecyclerAdapter.BaseViewHolder holder, int position) {

        ImageListViewHolder imageListViewHolder = (ImageListViewHolder) holder;
        // This local row entry hides the item field. The row's icon is used here, while clicks
        // still use the field.
        ExtraInfo item = getData(position);
        if (item == null) {
            return;
        }

        ClickBinder.INSTANCE.setOnClick(imageListViewHolder.itemView, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View v) {
                // The callback is checked for null before it is called, so an adapter built
                // without one ignores taps.
                if (onItemClick != null) {
                    onItemClick.invoke(ImageListAdapter.this.getItem());
                }
                return Unit.INSTANCE;
            }
        });

        // Every bind recomputes the size from the screen width, so all cards share the same
        // dimensions.
        resizeCover(imageListViewHolder.getImageView(), cardWidthDp, cardSpacingDp);

        // 绑定图片
        String url = item.getIcon();
        // An empty icon clears any picture left over from recycling and shows a fill colour
        // instead.
        if (url.isEmpty()) {
            imageListViewHolder.getImageView().setImageDrawable(null);
            imageListViewHolder.getImageView().setBackgroundColor(
                    ContextCompat.getColor(imageListViewHolder.getImageView().getContext(), 2131099821));
        } else {
            // Undoes the fill colour an earlier empty-URL bind may have set on this recycled view.
            imageListViewHolder.getImageView().setBackgroundColor(0);
            Glide.with(imageListViewHolder.getImageView().getContext()).load(url).centerCrop().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(ContextCompat.getDrawable(imageListViewHolder.getImageView().getContext(), 2131230863))
                    .placeholder(ContextCompat.getDrawable(imageListViewHolder.getImageView().getContext(), 2131230863))
                    .into(imageListViewHolder.getImageView());
        }
    }

    public void resizeCover(ImageView c, int widthDp, int heightDp) {
        float screenWidth = DensityUtils.getScreenWidth(c.getContext());
        float padding = DensityUtils.dpToPx(c.getContext(), 10.0f);
        float parentPadding = DensityUtils.dpToPx(c.getContext(), 30.0f);

        // Three columns share the width left after twice 10 dp and 30 dp of padding, then gain 10
        // raw pixels. Example: 1080 px where 10 dp is 30 px and 30 dp is 90 px gives (1080 - 150)
        // / 3 + 10 = 320 px.
        float cardWidth = (screenWidth - (padding * 2 + parentPadding)) / 3 + 10;
        int width = MathKt.roundToInt(cardWidth);
        // Integer arithmetic truncates, so a width of 320 gives a height of 16 * 320 / 9 = 568 px.
        int height = (int) (heightDp * width / widthDp);

        ViewGroup.LayoutParams lp = c.getLayoutParams();
        lp.width = width;
        lp.height = height;
        c.setLayoutParams(lp);
    }


    /* ---------- ViewHolder ---------- */

    public static final class ImageListViewHolder
            extends BaseRecyclerAdapter.BaseViewHolder {

        public final ImageView imageView;

        public ImageListViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
        }

        public ImageView getImageView() {
            return imageView;
        }
    }
}
