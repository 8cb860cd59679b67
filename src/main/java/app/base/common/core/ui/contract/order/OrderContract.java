package app.base.common.core.ui.contract.order;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;

import java.util.List;

import app.presenter.BaseView;

/**
 * 转文字订单列表契约
 */
public interface OrderContract {

    interface OrderView extends BaseView {
        void refreshData();

        void showUnloginState();

        void onLoginSuccess();

        void showOrderList(List<VoiceTextOrderListBean> list);

        void reloadOrders();

        void updateOrderItems(List<VoiceTextOrderListBean> list);

        default void showEmptyState() {
        }
    }

    interface View extends OrderView {
    }
}
