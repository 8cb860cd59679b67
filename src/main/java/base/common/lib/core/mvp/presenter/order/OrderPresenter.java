/*
 * Presenter for the transcription order list. attachView subscribes to the event bus: login-state
 * changes switch the view between logged-in and logged-out states, and a switch to tab index 1
 * refreshes the data. loadOrders and deleteOrder issue one-off API calls whose observers report
 * back to the view. startPolling replaces any running poll with a 5-second interval that refetches
 * page 1 for updateOrderItems, and stopPolling, cancelRequests and reloadUserInfo all act through
 * that one polling handle. Every subscription made here is registered with addSubscription.
 */
package base.common.lib.core.mvp.presenter.order;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.base.common.core.ui.contract.order.OrderContract;
import app.common.BaseObserver;
import app.data.model.TabSwitchEvent;
import app.presenter.BasePresenter;
import app.settings.AppSettings;
import app.util.RxSchedulers;
import app.voice.base.core.data.event.user.UserStateEvent;
import base.event.EventBuilder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 转文字订单列表: 分页加载、删除, 以及转写中订单的轮询刷新
 */
public class OrderPresenter extends BasePresenter<OrderContract.OrderView> {

    /**
     * Handle to the current poll. It is public, null until the first startPolling, and stays
     * non-null after it is disposed.
     */
    public Disposable polling;

    @Override
    public void attachView(OrderContract.OrderView view) {
        super.attachView(view);
        // 登录或退出后切换页面状态
        addSubscription(EventBuilder.getInstance().ofType(UserStateEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // The stored token is read when the event arrives, and the event carries no
                    // state, so the view reflects the login state at that moment.
                    if (AppSettings.hasToken()) {
                        view.onLoginSuccess();
                    } else {
                        view.showUnloginState();
                    }
                }));
        // 提交转写后切到订单页时刷新
        addSubscription(EventBuilder.getInstance().ofType(TabSwitchEvent.class)
                .filter(event -> event.getTabIndex() == 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> view.refreshData()));
    }

    public void loadOrders(int page) {
        addSubscription(apiClient.fetchOrderList(page)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<List<VoiceTextOrderListBean>>(view) {
                    @Override
                    public void onNext(List<VoiceTextOrderListBean> list) {
                        // The empty state shows only for an empty first page. An empty later page
                        // is passed to showOrderList unchanged, and an empty page 1 also reaches
                        // showOrderList after showEmptyState.
                        if (page == 1 && list.isEmpty()) {
                            view.showEmptyState();
                        }
                        view.showOrderList(list);
                    }
                }));
    }

    public void deleteOrder(String id) {
        // Unlike loadOrders, there is no handleResult step, so the raw BaseResponse arrives with
        // its status and message.
        addSubscription(apiClient.cancelOrder(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserver<BaseResponse>(view) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // The server message is shown whatever the status, and only a status of 1
                        // triggers reloadOrders.
                        view.showToast(response.getMsg());
                        if (response.getStatus() == 1) {
                            view.reloadOrders();
                        }
                    }
                }));
    }

    /**
     * 每5秒取第一页, 更新列表中已有的订单(转写状态)
     */
    public void startPolling() {
        // Disposing first means repeated calls never leave an earlier interval running alongside
        // the new one.
        stopPolling();
        // The first tick fires after 5 seconds, not immediately, and ticks run on the io
        // scheduler. Because flatMap is used, a slow request can overlap the next tick.
        polling = Observable.interval(5, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(tick -> apiClient.fetchOrderList(1)
                        .compose(RxSchedulers.<List<VoiceTextOrderListBean>>handleResult())
                        .onErrorResumeNext(Observable.empty()))
                .subscribe(list -> view.updateOrderItems(list));
        addSubscription(polling);
    }

    public void stopPolling() {
        if (polling != null) {
            polling.dispose();
        }
    }

    /**
     * Restarting polling is all this does; no user info is requested.
     */
    public void reloadUserInfo() {
        startPolling();
    }

    /**
     * Only polling is stopped; the event and request subscriptions stay active.
     */
    public void cancelRequests() {
        stopPolling();
    }
}
