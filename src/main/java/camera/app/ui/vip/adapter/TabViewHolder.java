package camera.app.ui.vip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TabViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final TextView titleView;
    public final ImageView iconView;

    public int position;

    public TabViewHolder(View itemView, Function1<? super Integer, Unit> onItemClick) {
        super(itemView);
        this.container = itemView.findViewById(R.id.tab_container);
        this.titleView = itemView.findViewById(R.id.tab_title);
        this.iconView = itemView.findViewById(R.id.tab_icon);
        LinearLayout container = this.container;
        if (container != null) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    onItemClick.invoke(position);
                }
            });
        }

    }

    public final void bind(TabAdapter.TabItem data, boolean isSelected, int position) {
        this.position = position;
        LinearLayout container = this.container;
        if (container != null) {
            container.setSelected(isSelected);
        }

        TextView titleView = this.titleView;
        if (titleView != null) {
            titleView.setText(data.getTitle());
        }

        this.iconView.setSelected(isSelected);
        this.titleView.setTextColor(ContextCompat.getColorStateList(this.container.getContext(), data.getTextColorRes()));
        this.iconView.setImageResource(data.getIconRes());
    }
}
