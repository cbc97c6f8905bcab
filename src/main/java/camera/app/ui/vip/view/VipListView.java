package camera.app.ui.vip.view;

import app.core.base.lifecycle.CommonView;

import com.data.VipGoods;

import java.util.List;

public interface VipListView extends CommonView {
    void showEmpty();

    void showGoods(List<VipGoods> vipGoods);

    void hideLoading();

    void showError();

    void setCartCount(int cartCount);

    void onRefresh();
}
