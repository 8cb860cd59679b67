/*
 * Drives an order-and-payment screen: it loads the goods list, creates an order, queries an
 * order's payment result, reloads the user detail and schedules a delayed retry, passing each
 * result to the attached view. Every network call runs through RxSchedulers.ioToMain and
 * handleResult before a BaseObserver, so callbacks reach the view after switching back from the
 * I/O side. The goods and order calls bracket themselves with showProgress and hideProgress, while
 * queryPayResult and delayRetry share the separate loading indicator. Two event-bus subscriptions
 * are registered only when a view is attached, and they forward state changes and user-detail
 * updates to that view.
 */
package app.order.pay;

import android.app.Activity;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;

import java.util.concurrent.TimeUnit;

import app.data.misc.UserDetailUpdatedEvent;
import app.data.state.StateHolder;
import app.presenter.BasePresenter;
import app.common.BaseObserver;
import app.prefs.UserPrefs;
import app.util.RxSchedulers;

import base.event.EventBuilder;
import app.voice.text.base.order.contract.pay.OrderFlowContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class OrderFlowPresenter extends BasePresenter<OrderFlowContract.View> implements OrderFlowContract.Presenter {

    @Override
    public void onActivityAction(Activity activity, String s) {

    }

    /**
     * Called only from attachView, after super.attachView; each call adds two new subscriptions,
     * so attaching twice would deliver every event to the view twice.
     */
    private void bindRxEvents() {
        addSubscription(EventBuilder.instance().ofType(StateHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StateHolder>() {
                    @Override
                    public void accept(StateHolder state) {
                        // The holder's state is passed to the view unchanged.
                        view.showState(state.getState());
                    }
                }));

        // UserDetailUpdatedEvent is posted after a paid order's user detail is saved in OrderPayPresenter,
        // so the view re-checks the pay status.
        addSubscription(EventBuilder.instance().ofType(UserDetailUpdatedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserDetailUpdatedEvent>() {
                    @Override
                    public void accept(UserDetailUpdatedEvent event) {
                        view.refreshPayStatus();
                    }
                }));
    }

    @Override
    public void loadGoodsList() {
        // Progress is shown before the request, and both onError and onNext hide it, so the
        // indicator closes on either outcome.
        view.showProgress();
        addSubscription(apiClient.fetchGoodList2("2")
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.<GoodList2Bean>handleResult())
                .subscribeWith(new BaseObserver<GoodList2Bean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs first, then the progress
                        // indicator is closed.
                        super.onError(e);
                        view.hideProgress();
                    }

                    @Override
                    public void onNext(GoodList2Bean goodList2Bean) {
                        view.hideProgress();
                        view.showGoodsList(goodList2Bean);
                    }
                }));
    }

    @Override
    public void createOrder(final String productId, final String payType) {
        view.showProgress();
        addSubscription(apiClient.makeOrder(productId, payType)
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.<MakeOrderBean>handleResult())
                .subscribeWith(new BaseObserver<MakeOrderBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }

                    @Override
                    public void onNext(MakeOrderBean bean) {
                        view.hideProgress();
                        view.showOrderCreated(bean, payType);
                    }
                }));
    }

    @Override
    public void queryPayResult(String orderId) {
        // Nothing here shows the loading indicator that onError and onNext hide; delayRetry is the
        // method in this presenter that shows it.
        addSubscription(apiClient.fetchOrderDetail(orderId)
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.<CallbackGetOrderDetailBean>handleResult())
                .subscribeWith(new BaseObserver<CallbackGetOrderDetailBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CallbackGetOrderDetailBean bean) {
                        view.hideLoading();
                        // The order is passed to the view on every result, before the paid check
                        // picks which toast follows.
                        view.showOrder(bean);
                        // pay_status 2 marks a paid order
                        if (bean.getPay_status() == 2) {
                            // On a paid order the is_try_switch_text preference is reset to 0
                            // before the success toast.
                            UserPrefs.putPref("is_try_switch_text", 0);
                            view.showToast("支付成功");
                        } else {
                            // Any pay_status other than 2, for example 0 or 1, leads to this
                            // toast.
                            view.showToast("支付失败");
                        }
                    }
                }));
    }

    @Override
    public void loadUserInfo() {
        // The detail is saved to UserPrefs before the view is given it, so prefs already hold it
        // when showUser runs; no onError override and no indicator is involved here.
        addSubscription(apiClient.fetchUserDetail()
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.<UserDetailBean>handleResult())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean bean) {
                        UserPrefs.saveUserDetail(bean);
                        view.showUser(bean);
                    }
                }));
    }

    // Waits 6 seconds on the main thread, then asks the view to retry
    @Override
    public void delayRetry() {
        view.showLoading();
        // The timer emits once, and observeOn moves that emission to the main thread. Called at
        // t=0, retryPay runs at about t=6s with the loading indicator still shown; only the error
        // consumer hides it.
        addSubscription(io.reactivex.Observable
                .timer(6L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        view.retryPay();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.hideLoading();
                    }
                }));
    }

    @Override
    public void attachView(OrderFlowContract.View view) {
        // The base attach must come first, since the event subscriptions it sets up call the view
        // whenever an event arrives.
        super.attachView(view);
        bindRxEvents();
    }
}
