/*
 * Pairs an order-status check by order id with a view callback for the fetched detail; both sides
 * take the same int mode argument.
 */
package app.voice.text.base.order.contract.pay;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;

import app.presenter.BaseView;

/**
 * 订单支付状态查询契约
 */
public interface OrderPayContract {

    interface View extends BaseView {
        void showPayInfo(CallbackGetOrderDetailBean bean, int mode);
    }

    interface Presenter {
        void checkOrderPayStatus(String orderId, int mode);
    }
}
