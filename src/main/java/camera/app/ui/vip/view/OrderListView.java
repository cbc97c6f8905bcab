package camera.app.ui.vip.view;

import com.data.VipOrder;

import java.util.List;

import org.json.JSONException;

public interface OrderListView {

    void setLoading(boolean isLoading);

    void showOrders(boolean isRefresh, boolean needLoadMore, List<VipOrder> list) throws JSONException;
}
