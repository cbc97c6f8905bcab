package camera.app.ui.vip.adapter;

import common.util.codec.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import app.sdk.core.SdkFacade;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TabAdapter extends RecyclerView.Adapter<TabViewHolder> {
    public ArrayList<TabItem> tabItems = CollectionsKt.arrayListOf(new TabItem[]{
            new TabItem(43, SdkFacade.getContext().getString(2131820980), 2131100041, 2131231585),
            new TabItem(52, SdkFacade.getContext().getString(2131820979), 2131100042, 2131231584)});
    public int selectedIndex;

    public final TabItem getSelectedItem() {
        return this.tabItems.get(this.selectedIndex);
    }

    @Override
    public int getItemCount() {
        return this.tabItems.size();
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493052, parent, false);
        return new TabViewHolder(itemView, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer position) {
                setSelectedIndex(TabAdapter.this, position);
                TabAdapter.this.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        holder.bind(this.tabItems.get(position), selectedIndex == position, position);
    }

    public static final void setSelectedIndex(TabAdapter adapter, int index) {
        adapter.selectedIndex = index;
    }

    public static final class TabItem {
        public final int type;
        public final String title;
        public final int textColorRes;
        public final int iconRes;

        public TabItem(int type, String title, @ColorRes int textColorRes, @DrawableRes int iconRes) {
            this.type = type;
            this.title = title;
            this.textColorRes = textColorRes;
            this.iconRes = iconRes;
        }

        public final int getIconRes() {
            return this.iconRes;
        }

        public final int getType() {
            return this.type;
        }

        public final int getTextColorRes() {
            return this.textColorRes;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof TabItem) {
                    TabItem item = (TabItem) other;
                    if (this.type == item.type && Intrinsics.areEqual(this.title, item.title) && this.textColorRes == item.textColorRes && this.iconRes == item.iconRes) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int result = this.type * 31 + this.title.hashCode();
            result = result * 31 + this.textColorRes;
            return result * 31 + this.iconRes;
        }

        @Override
        public String toString() {
            return common.util.codec.StringDecoder.decode("") + this.type + common.util.codec.StringDecoder.decode("") + this.title + common.util.codec.StringDecoder.decode("") + this.textColorRes + common.util.codec.StringDecoder.decode("") + this.iconRes + ")";
        }
    }
}
