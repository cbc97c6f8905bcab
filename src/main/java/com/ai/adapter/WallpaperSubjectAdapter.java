package com.ai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ai.fragment.R;
import com.bumptech.glide.Glide;

import app.core.base.BaseRecyclerAdapter;
import app.main.viewmodel.SubscriptionViewModel;
import client.common.model.CategoryPage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The rows of the wallpaper topics list: a topic's cover, name and description, and its subscribe button,
 * which shows whether the topic is subscribed. A click on the row opens the topic; on the button, toggles it.
 */
public final class WallpaperSubjectAdapter extends BaseRecyclerAdapter<CategoryPage> {
    public final SubscriptionViewModel viewModel;
    public final Function1<CategoryPage, Unit> onItemClick;
    public final Function2<Integer, CategoryPage, Unit> onSubscribeClick;

    public WallpaperSubjectAdapter(SubscriptionViewModel viewModel, Function1<? super CategoryPage, Unit> onItemClick,
            Function2<? super Integer, ? super CategoryPage, Unit> onSubscribeClick) {
        this.viewModel = viewModel;
        this.onItemClick = (Function1<CategoryPage, Unit>) onItemClick;
        this.onSubscribeClick = (Function2<Integer, CategoryPage, Unit>) onSubscribeClick;
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wallpaper_subject, parent, false));
    }

    @Override
    public void onBindHolder(BaseViewHolder holder, int position) {
        CategoryPage item = getData(position);
        if (item == null) {
            return;
        }
        View itemView = holder.itemView;
        ImageView cover = itemView.findViewById(R.id.subject_cover);
        TextView name = itemView.findViewById(R.id.subject_name);
        TextView describe = itemView.findViewById(R.id.subject_describe);
        TextView subscribe = itemView.findViewById(R.id.subject_subscribe);
        name.setText(item.getClassifyName());
        describe.setText(item.getDescribe());
        String url = item.getBanner();
        if (url != null && !url.isEmpty()) {
            Glide.with(cover.getContext()).load(url).centerCrop().into(cover);
        } else {
            cover.setImageDrawable(null);
        }
        boolean subscribed = viewModel.isSubscribed((long) item.getClassifyId());
        subscribe.setText(subscribed ? R.string.wallpaper_subscribed : R.string.wallpaper_subscribe);
        subscribe.setTextColor(ContextCompat.getColor(subscribe.getContext(),
                subscribed ? R.color.chip_text_normal : R.color.subject_subscribe_text));
        subscribe.setBackgroundResource(subscribed ? R.drawable.subject_subscribed_bg : R.drawable.subject_subscribe_bg);
        itemView.setOnClickListener(v -> onItemClick.invoke(item));
        subscribe.setOnClickListener(v -> onSubscribeClick.invoke(holder.getBindingAdapterPosition(), item));
    }

    @Override
    public long getItemId(int position) {
        CategoryPage item = getData(position);
        return item == null ? position : item.getClassifyId();
    }
}
