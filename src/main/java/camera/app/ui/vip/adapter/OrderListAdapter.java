package camera.app.ui.vip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.data.VipOrder;

import camera.app.base.ItemListAdapter;
import camera.app.base.ViewHolderBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderListAdapter extends ItemListAdapter<VipOrder> {
    public final Function1<Integer, Unit> clickListener;

    public OrderListAdapter(Function1<? super Integer, Unit> clickListener) {
        this.clickListener = (Function1<Integer, Unit>) clickListener;
    }

    @Override
    public ViewHolderBase.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131493051, parent, false);
        return new OrderViewHolder(itemView, this.clickListener);
    }

    @Override
    public void onBindItemViewHolder(ViewHolderBase.ItemViewHolder holder, int position) {
        VipOrder data = this.getData(position);
        if (data != null) {
            if (holder instanceof OrderViewHolder) {
                ((OrderViewHolder) holder).bind(data, position);
            }
        }

    }
}
