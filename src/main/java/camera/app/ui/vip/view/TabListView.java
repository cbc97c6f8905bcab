package camera.app.ui.vip.view;

public interface TabListView extends OrderListView {

    void setTabVisible(boolean isVisible);
}
