package camera.app.ui.vip.view;

import com.data.VipOrder;

public interface OrderCallback extends PageView {
    void onOrderClick(VipOrder order, String errorTitle, String errorDetail, String errorMessage, int responseCode, String apiMessage);
}
