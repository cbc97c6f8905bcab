/*
 * Binds a list of ExtraInfo entries to image cards sized to fill two columns across the screen
 * width. Each bind attaches a click handler that passes the row position to the constructor's
 * callback. It then resizes the image view, and either clears it to a plain colour when the icon
 * URL is empty or loads the URL through Glide. Card size comes only from the screen width, so
 * every card has the same dimensions.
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
import client.common.model.ExtraInfo;

public final class ImageCardAdapter
        extends BaseRecyclerAdapter<ExtraInfo> {

    /**
     * Receives the adapter position of the tapped card.
     */
    public final Function1<Integer, Unit> onItemClick;
    /**
     * Used as the width side of the card's aspect ratio, 9, paired with cardSpacingDp as the
     * height side, 16, so cards come out 16:9 tall.
     */
    public final int cardWidthDp;
    public final int cardSpacingDp;

    public ImageCardAdapter(Function1<? super Integer, Unit> listener) {
        this.onItemClick = (Function1<Integer, Unit>) listener;
        cardWidthDp = 9;
        cardSpacingDp = 16;
    }

    @Override
    public ImageCardViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131492958, parent, false);
        return new ImageCardViewHolder(view);
    }

    @Override
    public void onBindHolder(BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        ImageCardViewHolder imageCardViewHolder = (ImageCardViewHolder) holder;
        ExtraInfo item = getData(position);
        // Rows with no data are left as they are, with no click handler, size or image applied.
        if (item == null) {
            return;
        }

        // The handler captures this bind's position, so a tap reports the position the row was
        // last bound at.
        ClickBinder.INSTANCE.setOnClick(imageCardViewHolder.itemView, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View v) {
                onItemClick.invoke(position);
                return Unit.INSTANCE;
            }
        });

        resizeCover(imageCardViewHolder.getImageView(), cardWidthDp, cardSpacingDp);

        // 绑定图片
        String url = item.getIcon();

        // An empty icon gets no image and a fill colour. The old drawable must be cleared, or a
        // recycled view would keep the previous row's picture.
        if (url.isEmpty()) {
            imageCardViewHolder.getImageView().setImageDrawable(null);
            imageCardViewHolder.getImageView().setBackgroundColor(
                    ContextCompat.getColor(imageCardViewHolder.getImageView().getContext(), 2131099821));
        } else {
            // Resets the fill colour that an empty-URL bind may have left on this recycled view.
            imageCardViewHolder.getImageView().setBackgroundColor(0);
            // Glide caches the original downloaded data on disk and uses one drawable both while
            // loading and on failure.
            Glide.with(imageCardViewHolder.getImageView().getContext()).load(url).centerCrop().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(ContextCompat.getDrawable(imageCardViewHolder.getImageView().getContext(), 2131230863))
                    .placeholder(ContextCompat.getDrawable(imageCardViewHolder.getImageView().getContext(), 2131230863))
                    .into(imageCardViewHolder.getImageView());
        }
    }

    /**
     * Despite the names, widthDp and heightDp only serve as the ratio terms; the pixel width comes
     * from the screen.
     */
    public void resizeCover(ImageView c, int widthDp, int heightDp) {
        float screenWidth = DensityUtils.getScreenWidth(c.getContext());
        float padding = DensityUtils.dpToPx(c.getContext(), 10.0f);
        float parentPadding = DensityUtils.dpToPx(c.getContext(), 20.0f);
        // Two cards share the screen width minus twice the 10 dp padding and the 20 dp outer
        // padding. Example: a 1080 px screen where 10 dp is 30 px and 20 dp is 60 px gives (1080 -
        // 120) / 2 = 480 px.
        float cardWidth = (screenWidth - (padding * 2 + parentPadding)) / 2;

        int width = MathKt.roundToInt(cardWidth);
        // The multiplication and division are in integers, so the result is truncated. With width
        // 480 the height is 16 * 480 / 9 = 853 px.
        int height = (int) (heightDp * width / widthDp);
        ViewGroup.LayoutParams lp = c.getLayoutParams();
        lp.width = width;
        lp.height = height;
        c.setLayoutParams(lp);
    }

    /**
     * Each row's id is its position, so ids shift whenever entries are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /* ---------- ViewHolder ---------- */

    public static final class ImageCardViewHolder
            extends BaseRecyclerAdapter.BaseViewHolder {

        public final ImageView imageView;

        public ImageCardViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
        }

        public ImageView getImageView() {
            return imageView;
        }
    }
}
