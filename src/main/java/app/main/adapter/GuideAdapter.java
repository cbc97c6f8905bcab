package app.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import app.main.R;
import client.common.model.MenuNode;

/**
 * The guide's choices of one step: picture and name; a click selects the choice and tells the listener.
 */
public final class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.Holder> {
    public ArrayList<MenuNode> items;
    public int selected = -1;
    public Function2<? super MenuNode, ? super Integer, ?> listener;

    public GuideAdapter(ArrayList<MenuNode> items) {
        this.items = items;
    }

    public final void setOnItemClickListener(Function2<? super MenuNode, ? super Integer, ?> listener) {
        this.listener = listener;
    }

    public final void setItems(ArrayList<MenuNode> items) {
        this.items = items;
        this.selected = -1;
        notifyDataSetChanged();
    }

    public final void resetSelection() {
        this.selected = -1;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MenuNode item = items.get(position);
        holder.name.setText(item.getName());
        holder.itemView.setSelected(position == selected);
        if (item.getIconUrl() != null) {
            Glide.with(holder.image).load(item.getIconUrl()).into(holder.image);
        }
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // One choice per step: clicks after a selection wait until it is reset.
            if (pos == RecyclerView.NO_POSITION || selected != -1) {
                return;
            }
            selected = pos;
            notifyDataSetChanged();
            if (listener != null) {
                listener.invoke(items.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_guide_item);
            name = view.findViewById(R.id.tv_guide_item);
        }
    }
}
