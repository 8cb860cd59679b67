/*
 * Checks whether an order is paid and reports it to the view, with a mode flag deciding whether
 * the loading indicator is used. An unpaid order goes straight to showPayInfo, while a paid one
 * first triggers fetchUserThenNotify. That method saves the fresh user detail, posts
 * UserDetailUpdatedEvent, which OrderFlowPresenter forwards to its view as refreshPayStatus, and
 * then hands the order to the view. The mode value is passed to showPayInfo unchanged.
 */
package app.order.pay;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;

import app.presenter.BasePresenter;
import app.prefs.UserPrefs;
import app.data.misc.UserDetailUpdatedEvent;
import app.util.RxSchedulers;
import app.common.BaseObserver;
import base.event.EventBuilder;

import app.voice.text.base.order.contract.pay.OrderPayContract;

public class OrderPayPresenter extends BasePresenter<OrderPayContract.View> implements OrderPayContract
        .Presenter {

    /**
     * Only MODE_SINGLE, MODE_BATCH and MODE_RETRY toggle the loading indicator; MODE_DEFAULT and
     * any other value run the check with no indicator.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_BATCH = 2;
    public static final int MODE_RETRY = 3;

    @Override
    public void checkOrderPayStatus(String orderId, final int mode) {
        // The same three-mode test is repeated at every exit: request error, unpaid result,
        // user-detail error and user-detail success. This way an indicator shown here is hidden
        // exactly once.
        if (mode == MODE_SINGLE || mode == MODE_BATCH || mode == MODE_RETRY) {
            view.showLoading();
        }

        addSubscription(apiClient.fetchOrderDetail(orderId)
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.<CallbackGetOrderDetailBean>handleResult())
                .subscribeWith(new BaseObserver<CallbackGetOrderDetailBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mode == MODE_SINGLE || mode == MODE_BATCH || mode == MODE_RETRY) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(CallbackGetOrderDetailBean orderDetailBean) {
                        // pay_status 2 marks a paid order
                        if (orderDetailBean.getPay_status() == 2) {
                            // For a paid order the indicator stays up until the user-detail
                            // request finishes.
                            fetchUserThenNotify(orderDetailBean, mode);
                        } else {
                            if (mode == MODE_SINGLE || mode == MODE_BATCH || mode == MODE_RETRY) {
                                view.hideLoading();
                            }
                            view.showPayInfo(orderDetailBean, mode);
                        }
                    }
                }));
    }

    // Reloads the user detail after a paid order before handing the order to the view
    public void fetchUserThenNotify(final CallbackGetOrderDetailBean orderDetailBean, final int
            mode) {
        // If the user-detail request fails, onError only closes the indicator: super.onError is
        // not called and showPayInfo is never reached, so the view gets no order.
        addSubscription(apiClient.fetchUserDetail()
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.<UserDetailBean>handleResult())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onError(Throwable e) {
                        if (mode == MODE_SINGLE || mode == MODE_BATCH || mode == MODE_RETRY) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        // Saved before UserDetailUpdatedEvent is posted, so subscribers reacting to the
                        // event already find the new detail in UserPrefs.
                        UserPrefs.saveUserDetail(userDetailBean);
                        EventBuilder.instance().post(new UserDetailUpdatedEvent());
                        if (mode == MODE_SINGLE || mode == MODE_BATCH || mode == MODE_RETRY) {
                            view.hideLoading();
                        }
                        // The view receives the order only after the detail is saved and the event
                        // is posted.
                        view.showPayInfo(orderDetailBean, mode);
                    }
                }));
    }
}
