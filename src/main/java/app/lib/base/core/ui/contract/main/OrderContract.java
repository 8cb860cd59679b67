/*
 * Contract between a purchase page and its presenter, which loads user detail and goods, makes an
 * order, loads its detail, opens a payment page and schedules a timeout. Each show default on the
 * view forwards to one on callback. onTimeout forwards to checkOrderStatus, so timeout handling
 * reuses the view's own status check.
 */
package app.lib.base.core.ui.contract.main;

import android.app.Activity;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;

import app.presenter.BaseView;

/**
 * 包月会员购买契约
 */
public interface OrderContract {

    interface View extends BaseView {
        void onWxPayResult(int errCode);

        void onUserInfoRefresh();

        void onUserDetail(UserDetailBean data);

        void onGoodsList(GoodListBean data);

        void onOrderMade(MakeOrderBean bean, String payChannel);

        void onOrderDetail(CallbackGetOrderDetailBean data);

        void checkOrderStatus();

        void onPayCancel();

        void onAlipayResult(String result);

        /**
         * Passes the int through unchanged as the wx payment error code.
         */
        default void showState(int state) {
            onWxPayResult(state);
        }

        /**
         * Forwards to onUserInfoRefresh, not to any order lookup.
         */
        default void refreshOrderStatus() {
            onUserInfoRefresh();
        }

        default void showUserDetail(UserDetailBean data) {
            onUserDetail(data);
        }

        default void showGoodList(GoodListBean data) {
            onGoodsList(data);
        }

        /**
         * The payType string reaches onOrderMade as its payChannel argument.
         */
        default void showOrder(MakeOrderBean bean, String payType) {
            onOrderMade(bean, payType);
        }

        default void showOrderDetail(CallbackGetOrderDetailBean data) {
            onOrderDetail(data);
        }

        default void onTimeout() {
            checkOrderStatus();
        }
    }

    interface Presenter {
        void loadUserDetail();

        void loadGoodList();

        void makeOrder(String goodId, String payType);

        void loadOrderDetail(String userOrderId);

        void showPayPage(Activity activity, String paymentUrl);

        void scheduleTimeout();
    }
}
