/*
 * Runs the purchase flow: it loads goods, creates an order for a chosen good and pay type, fetches
 * the order's detail to report the payment result, and can start a six-second timeout. It also
 * reloads user detail, saving it with UserPrefs and showing it. In attachView it subscribes to two
 * EventBuilder event types. A StateHolder's state goes to showState, and a UserDetailEvent, which
 * HomePresenter posts after saving user detail, triggers refreshOrderStatus.
 */
package app.order.pay;

import android.app.Activity;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;

import java.util.concurrent.TimeUnit;

import base.event.EventBuilder;
import app.lib.base.core.data.event.common.UserDetailEvent;
import app.data.state.StateHolder;
import app.presenter.BasePresenter;
import app.common.BaseObserver;
import app.lib.base.core.ui.contract.main.OrderContract;
import app.util.RxSchedulers;
import app.prefs.UserPrefs;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class OrderPresenter extends BasePresenter<OrderContract.View> implements OrderContract.Presenter {
    private void subscribeEvents(){
        addSubscription(
                EventBuilder.getInstance()
                        .ofType(StateHolder.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(eventTabClick ->
                                view.showState(eventTabClick.getState())
                        ));
        addSubscription(
                EventBuilder.getInstance()
                        .ofType(UserDetailEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> {
                            view.refreshOrderStatus();
                        })
        );

    }





    @Override
    public void attachView(OrderContract.View view) {
        super.attachView(view);
        // Subscribing after super.attachView lets the handlers reach the attached view. Every call
        // adds two more subscriptions.
        subscribeEvents();
    }

    @Override
    public void loadUserDetail() {
        addSubscription(apiClient.fetchUserDetail()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean model) {
                        UserPrefs.saveUserDetail(model);
                        view.showUserDetail(model);
                    }
                }));
    }

    @Override
    public void loadGoodList() {
        view.showLoading();
        // Requests goods with a fixed type argument, unlike GoodsListPresenter, where the caller
        // chooses it.
        addSubscription(apiClient.fetchGoodList("4")
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<GoodListBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(GoodListBean model) {
                        view.hideLoading();
                        view.showGoodList(model);
                    }
                }));
    }

    @Override
    public void makeOrder(String goodId,String payType) {
        view.showLoading();
        addSubscription(apiClient.makeOrder(goodId,payType)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<MakeOrderBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MakeOrderBean model) {
                        view.hideLoading();
                        // payType is captured from the method argument, so the view receives the
                        // order together with the pay type it was requested with.
                        view.showOrder(model,payType);
                    }
                }));
    }

    @Override
    public void loadOrderDetail(String userOrderId) {
        addSubscription(apiClient.fetchOrderDetail(userOrderId)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<CallbackGetOrderDetailBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Hides progress rather than loading, matching the indicator that
                        // scheduleTimeout shows.
                        view.hideProgress();
                    }

                    @Override
                    public void onNext(CallbackGetOrderDetailBean model) {
                        view.hideProgress();
                        view.showOrderDetail(model);
                        // Pay status 2 resets the is_try_switch_text preference to 0 and toasts a
                        // success message. Every other status toasts a failure message. The detail
                        // is shown first in both cases.
                        if (model.getPay_status() == 2){
                            UserPrefs.putPref("is_try_switch_text", 0);
                            view.showToast("支付成功");
                        }else{
                            view.showToast("支付失败");
                        }
                    }
                }));
    }

    @Override
    public void showPayPage(Activity activity, String paymentUrl) {
    }

    @Override
    public void scheduleTimeout() {
        view.showProgress();
        addSubscription(
                Observable.timer(6,TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(delay -> {
                            view.onTimeout();
                        }, error -> {
                            // Only a timer error hides the progress here; on a normal tick this
                            // presenter does not hide it.
                            view.hideProgress();
                        })

        );
    }
}
