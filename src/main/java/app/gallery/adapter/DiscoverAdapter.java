package app.gallery.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import camera.app.base.LoadState;
import app.gallery.discover.R;
import client.common.model.ExtraInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The discover gallery's grid: one picture card per item, then a footer row that tells whether more pages
 * load. Reaching the footer asks for the next page while loading more is enabled.
 */
public final class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private List<ExtraInfo> items = new ArrayList<>();
    private Function0<Unit> onLoadMore;
    private Function2<View, Integer, Unit> onItemClick;
    private boolean loadMoreEnabled = true;
    private LoadState footerState = LoadState.COMPLETE;

    public List<ExtraInfo> getItems() {
        return items;
    }

    public void setItems(List<ExtraInfo> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void setOnLoadMore(Function0<Unit> onLoadMore) {
        this.onLoadMore = onLoadMore;
    }

    public void setOnItemClick(Function2<View, Integer, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setFooterState(LoadState state) {
        this.footerState = state;
        notifyItemChanged(items.size());
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        return position == items.size() ? Long.MIN_VALUE : position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            footer.setLayoutParams(params);
            footer.setPadding(0, 24, 0, 24);
            footer.setGravity(android.view.Gravity.CENTER);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image_cover, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == items.size()) {
            ((TextView) holder.itemView).setText(footerState == LoadState.NO_DATA ? R.string.discover_no_more : R.string.discover_loading);
            if (loadMoreEnabled && footerState == LoadState.COMPLETE && !items.isEmpty() && onLoadMore != null) {
                onLoadMore.invoke();
            }
            return;
        }
        ExtraInfo item = items.get(position);
        ImageView image = holder.itemView.findViewById(R.id.image_view);
        String url = item.getIcon();
        if (url != null && !url.isEmpty()) {
            Glide.with(image.getContext()).load(url).centerCrop().into(image);
        } else {
            image.setImageResource(R.drawable.cover_placeholder);
        }
        holder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.invoke(v, holder.getBindingAdapterPosition());
            }
        });
    }
}
