/*
 * Drives an order and payment screen. It loads the goods list, user detail, the app-number record
 * and a random comment, creates an order, and passes the payment string to Alipay's PayTask. It
 * also reads an order's detail to report whether payment succeeded, and runs a six-second
 * countdown that ends in a view callback. Each call wraps one request in addSubscription and hands
 * the result to the view. Attaching a view also subscribes to StateHolder and CommonEvent bus
 * events. The page-named methods near the end each delegate to exactly one contract method.
 */
package app.order.pay;

import android.app.Activity;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;

import com.alipay.sdk.app.PayTask;

import java.util.concurrent.TimeUnit;

import base.event.EventBuilder;
import app.presenter.BasePresenter;
import app.data.state.StateHolder;
import app.voice.base.module.model.event.common.CommonEvent;
import app.voice.base.module.ui.contract.pay.OrderDetailContract;
import app.util.RxSchedulers;
import app.prefs.UserPrefs;
import app.common.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {
    @Override
    public void loadGoodList() {
        view.showLoading();
        addSubscription(apiClient.fetchGoodList2("2")
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribeWith(new BaseObserver<GoodList2Bean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }

                    @Override
                    public void onNext(GoodList2Bean data) {
                        view.hideProgress();
                        view.showGoodList(data);
                    }
                }));
    }

    @Override
    public void loadUserDetail() {
        addSubscription(apiClient.fetchUserDetail()
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {

                    @Override
                    public void onNext(UserDetailBean data) {
                        UserPrefs.saveUserDetail(data);
                        view.showUserDetail(data);
                    }
                }));
    }

    @Override
    public void loadAppNumber() {
        addSubscription(apiClient.addUserAppNum("3")
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribeWith(new BaseObserver<AddUserAppNumBean>(view) {
                    @Override
                    public void onNext(AddUserAppNumBean data) {
                        view.showAppNumber(data);
                    }
                }));
    }

    @Override
    public void loadRandomComment(boolean onRefresh) {
        view.showLoading();
        addSubscription(apiClient.fetchRandomComment()
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribeWith(new BaseObserver<GetCommentRandomBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                        view.showCommentError(onRefresh);
                    }

                    @Override
                    public void onNext(GetCommentRandomBean data) {
                        view.hideProgress();
                        view.showComment(data, onRefresh);
                    }
                }));
    }

    @Override
    public void createOrder(String goodId, String payType) {
        view.showLoading();
        addSubscription(apiClient.makeOrder(goodId, payType)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribeWith(new BaseObserver<MakeOrderBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }
                    @Override
                    public void onNext(MakeOrderBean data) {
                        view.hideProgress();
                        view.showOrder(data, payType);
                    }
                }));
    }

    @Override
    public void loadOrderDetail(String orderId) {
        addSubscription(apiClient.fetchOrderDetail(orderId)
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribeWith(new BaseObserver<CallbackGetOrderDetailBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                    @Override
                    public void onNext(CallbackGetOrderDetailBean data) {
                        view.hideLoading();
                        view.showOrderDetail(data);
                        // Only status 2 resets the is_try_switch_text preference to 0 and shows
                        // "支付成功". Any other value, such as 0 or 1, shows "支付失败". The detail
                        // reaches the view before either toast.
                        if (data.getPay_status() == 2) {
                            UserPrefs.putPref("is_try_switch_text", 0);
                            view.showToast("支付成功");
                        } else {
                            view.showToast("支付失败");
                        }
                    }
                }));
    }

    @Override
    public void startPayment(Activity activity, String paymentJson) {
        // PayTask.pay 等待用户完成支付, 在 io 线程调用; 结果回到主线程交给页面的支付宝回调
        addSubscription(Observable.just(paymentJson)
                .map(order -> new PayTask(activity).pay(order, true))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new BaseObserver<String>(view) {
                    @Override
                    public void onNext(String result) {
                        view.onAlipayResult(result);
                    }
                }));
    }

    @Override
    public void startCountdown() {
        view.showCountdown();
        addSubscription(
                Observable.timer(6, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                l -> view.onCountdownEnd(),
                                e -> view.hideLoading()
                        )
        );
    }

    // 页面使用的方法名
    public void getGoodsList() {
        loadGoodList();
    }

    public void addUserAppNum() {
        loadAppNumber();
    }

    public void getOrderDetail(String orderId) {
        loadOrderDetail(orderId);
    }

    public void queryPayResult() {
        // Makes no request itself; it only shows the countdown and starts the six-second timer.
        startCountdown();
    }

    public void payWithAlipay(Activity activity, String paymentJson) {
        startPayment(activity, paymentJson);
    }

    public void getUserDetail() {
        loadUserDetail();
    }

    // --- EventBus ---

    @Override
    public void attachView(OrderDetailContract.View view) {
        // The base attach runs first, then the event subscriptions are added. This happens on
        // every attach.
        super.attachView(view);
        bindEvents();
    }

    /**
     * Events are filtered by class and delivered on the main thread. Their contents are ignored;
     * each event type only triggers its view callback.
     */
    private void bindEvents() {
        addSubscription(EventBuilder.instance()
                .ofType(StateHolder.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    view.onStateEvent();
                }));
        addSubscription(EventBuilder.instance()
                .ofType(CommonEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    view.onCommonEvent();
                }));
    }

}
