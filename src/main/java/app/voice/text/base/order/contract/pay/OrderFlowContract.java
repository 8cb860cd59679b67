/*
 * Contract for the transcription-time purchase flow. Each default view method forwards to one
 * abstract callback; for example, showState passes its int unchanged to onWxPayResult as errCode,
 * and retryPay triggers checkOrderStatus. The rest map goods, created orders, order detail and
 * user detail onto their on… handlers, while onPayCancel and onAlipayResult have no default
 * wrapper. The presenter loads goods and user info, creates an order from a product id and pay
 * type, queries the pay result by order id, and exposes a delayed retry.
 */
package app.voice.text.base.order.contract.pay;

import android.app.Activity;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;

import app.presenter.BaseView;

/**
 * 转写时长购买页契约
 */
public interface OrderFlowContract {

    interface View extends BaseView {
        void onWxPayResult(int errCode);

        void onUserInfoRefresh();

        void onGoodsList(GoodList2Bean data);

        void onOrderMade(MakeOrderBean bean, String payType);

        void onOrderDetail(CallbackGetOrderDetailBean data);

        void onUserDetail(UserDetailBean data);

        void checkOrderStatus();

        void onPayCancel();

        void onAlipayResult(String result);

        default void showState(int state) {
            onWxPayResult(state);
        }

        default void refreshPayStatus() {
            onUserInfoRefresh();
        }

        default void showGoodsList(GoodList2Bean data) {
            onGoodsList(data);
        }

        /**
         * The pay type travels with the created order unchanged to onOrderMade.
         */
        default void showOrderCreated(MakeOrderBean bean, String payType) {
            onOrderMade(bean, payType);
        }

        default void showOrder(CallbackGetOrderDetailBean data) {
            onOrderDetail(data);
        }

        default void showUser(UserDetailBean data) {
            onUserDetail(data);
        }

        default void retryPay() {
            checkOrderStatus();
        }
    }

    interface Presenter {
        void onActivityAction(Activity activity, String s);

        void loadGoodsList();

        void createOrder(String productId, String payType);

        void queryPayResult(String orderId);

        void loadUserInfo();

        void delayRetry();
    }
}
