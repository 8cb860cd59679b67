/*
 * Contract for the page that buys transcription time. Every default view method except
 * showCountdown forwards to exactly one abstract callback; for example, showOrder goes to
 * onOrderCreated and onCommonEvent goes to refreshUserInfo. Implementers therefore override the
 * abstract callbacks rather than the defaults. The presenter loads goods, user detail, app number
 * and random comments, creates an order from a goods id and pay type, starts payment from an
 * Activity with a JSON string, queries an order by id and runs a countdown.
 */
package app.voice.base.module.ui.contract.pay;

import android.app.Activity;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;

import app.presenter.BaseView;

/**
 * 购买转写时长页面契约
 */
public interface OrderDetailContract {

    interface View extends BaseView {
        void onGoodsLoaded(GoodList2Bean data);

        void onUserDetailLoaded(UserDetailBean data);

        void onAppNumAdded(AddUserAppNumBean data);

        void onCommentRequested(boolean onRefresh);

        void onCommentLoaded(GetCommentRandomBean data, boolean onRefresh);

        void onOrderCreated(MakeOrderBean data, String payType);

        void onOrderPaid(CallbackGetOrderDetailBean data);

        void queryOrderDetail();

        void onPaySuccess();

        void refreshUserInfo();

        void onAlipayResult(String result);

        default void showGoodList(GoodList2Bean data) {
            onGoodsLoaded(data);
        }

        default void showUserDetail(UserDetailBean data) {
            onUserDetailLoaded(data);
        }

        default void showAppNumber(AddUserAppNumBean data) {
            onAppNumAdded(data);
        }

        /**
         * A comment-loading error is routed to onCommentRequested with the same onRefresh flag, so
         * a failure arrives through the view's request hook rather than a dedicated error method.
         */
        default void showCommentError(boolean onRefresh) {
            onCommentRequested(onRefresh);
        }

        default void showComment(GetCommentRandomBean data, boolean onRefresh) {
            onCommentLoaded(data, onRefresh);
        }

        /**
         * The pay type stays paired with the created order all the way to onOrderCreated.
         */
        default void showOrder(MakeOrderBean data, String payType) {
            onOrderCreated(data, payType);
        }

        default void showOrderDetail(CallbackGetOrderDetailBean data) {
            onOrderPaid(data);
        }

        /**
         * When the countdown ends, the view is sent back to querying the order detail.
         */
        default void onCountdownEnd() {
            queryOrderDetail();
        }

        default void onStateEvent() {
            onPaySuccess();
        }

        default void onCommonEvent() {
            refreshUserInfo();
        }

        /**
         * The countdown has no UI of its own here; it only shows the BaseView loading indicator.
         */
        default void showCountdown() {
            showLoading();
        }
    }

    interface Presenter {
        void loadGoodList();

        void loadUserDetail();

        void loadAppNumber();

        void loadRandomComment(boolean onRefresh);

        void createOrder(String goodId, String payType);

        void loadOrderDetail(String orderId);

        void startPayment(Activity activity, String paymentJson);

        void startCountdown();
    }
}
