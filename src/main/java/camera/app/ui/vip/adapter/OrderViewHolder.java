package camera.app.ui.vip.adapter;

import common.util.codec.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.sdk.core.SdkFacade;
import com.ai.app.R;
import com.data.VipOrder;

import java.text.SimpleDateFormat;
import java.util.Date;

import camera.app.base.ViewHolderBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderViewHolder extends ViewHolderBase.ItemViewHolder {
    public final TextView goodsNameView;
    public final TextView timeRangeView;
    public final TextView payTimeView;
    public final TextView orderIdView;
    public final ImageView actionView;
    public final TextView priceView;
    public final ImageView statusIconView;
    public final TextView statusView;

    public int position;

    public OrderViewHolder(View itemView, Function1<? super Integer, Unit> onActionClick) {
        super(itemView);
        this.goodsNameView = (TextView) itemView.findViewById(2131298052);
        this.payTimeView = (TextView) itemView.findViewById(2131298058);
        this.timeRangeView = (TextView) itemView.findViewById(2131298095);
        this.orderIdView = (TextView) itemView.findViewById(2131298056);
        this.actionView = (ImageView) itemView.findViewById(2131296792);
        this.priceView = (TextView) itemView.findViewById(2131298065);
        this.statusIconView = (ImageView) itemView.findViewById(2131296820);
        this.statusView = itemView.findViewById(R.id.tv_status);
        ImageView actionView = this.actionView;
        if (actionView != null) {
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    onActionClick.invoke(position);
                }
            });
        }

    }

    public final String formatDate(long timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(common.util.codec.StringDecoder.decode(""));
        return dateFormat.format(new Date(timestamp));
    }

    public final String formatDateTime(long timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(common.util.codec.StringDecoder.decode(""));
        return dateFormat.format(new Date(timestamp));
    }

    public final void bind(VipOrder data, int position) {
        this.position = position;
        TextView goodsNameView = this.goodsNameView;
        if (goodsNameView != null) {
            goodsNameView.setText(data.getGoodsName());
        }

        TextView timeRangeView = this.timeRangeView;
        if (timeRangeView != null) {
            timeRangeView.setText(SdkFacade.getContext().getString(2131820981) + this.formatDate(data.getStartTime()) + "-"
                    + this.formatDate(data.getEndTime()));
        }

        String payTimeText = SdkFacade.getContext().getString(2131821282) + this.formatDateTime(data.getPayTime());
        TextView payTimeView = this.payTimeView;
        if (payTimeView != null) {
            payTimeView.setText(payTimeText);
        }

        String orderIdText = SdkFacade.getContext().getString(2131821280) + data.getOrderId();
        TextView orderIdView = this.orderIdView;
        if (orderIdView != null) {
            orderIdView.setText(orderIdText);
        }

        String priceText = SdkFacade.getContext().getString(2131821285) + data.getPrice();
        TextView priceView = this.priceView;
        if (priceView != null) {
            priceView.setText(priceText);
        }

        if (data.getOrderStatus() == 5) {
            TextView statusView = this.statusView;
            if (statusView != null) {
                statusView.setVisibility(0);
            }

            ImageView statusIconView = this.statusIconView;
            if (statusIconView != null) {
                statusIconView.setImageResource(2131231165);
            }
        } else {
            TextView statusView = this.statusView;
            if (statusView != null) {
                statusView.setVisibility(8);
            }

            // The icon shows whether the order period has not started, is running or has ended
            long currentTimeMillis = System.currentTimeMillis();
            ImageView statusIconView = this.statusIconView;
            if (currentTimeMillis < data.getStartTime()) {
                if (statusIconView != null) {
                    statusIconView.setImageResource(2131231168);
                }
            } else if (currentTimeMillis > data.getStartTime() && currentTimeMillis < data.getEndTime()) {
                if (statusIconView != null) {
                    statusIconView.setImageResource(2131231166);
                }
            } else if (currentTimeMillis > data.getEndTime()) {
                if (statusIconView != null) {
                    statusIconView.setImageResource(2131231167);
                }
            }
        }

    }
}
