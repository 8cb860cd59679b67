/*
 * Drives five presenters against the backend from AppTestEnv and records view callbacks into one
 * shared calls list. The inner View implements three contracts by hand and logs chosen callbacks
 * with their arguments; proxyView builds a logging view for any other contract interface. Most
 * checks compare the log as a string, so callback order and count both matter. Tests that need a
 * user log in through env, and BackendServer.markPaid changes an order's state from the test side.
 */
package app.order.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.base.common.core.ui.contract.order.OrderContract;
import app.base.core.common.ui.contract.other.SplashContract;
import app.base.core.common.ui.presenter.other.SplashPresenter;
import app.data.misc.UserDetailUpdatedEvent;
import app.lib.base.core.data.event.mine.MineUpdateEvent;
import app.lib.base.core.ui.contract.main.HomeContract;
import app.network.api.ApiServiceProxy;
import app.prefs.UserPrefs;
import app.settings.AppSettings;
import app.voice.base.module.ui.contract.pay.OrderDetailContract;
import app.voice.text.base.order.contract.pay.OrderPayContract;
import base.common.lib.core.mvp.presenter.order.OrderPresenter;
import base.event.EventBuilder;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTimePeriodConfigBean;
import stub.backend.BackendServer;
import testsupport.AppTestEnv;

/**
 * 启动页、订单列表、支付状态与购买页的 presenter 中页面测试未走到的分支, 走 BackendServer 替身; 测试视图记录回调
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterRulesTest {

    /**
     * Written by both the inner View and the proxyView handler; cleared where a test ignores
     * earlier calls.
     */
    private final List<String> calls = new ArrayList<>();
    private final View view = new View();

    @Rule
    public final AppTestEnv env = new AppTestEnv().backend();

    /** 启动页：token 失效时用户信息加载失败，仍可进入主页 */
    @Test
    public void splashUserInfoFailsWithBadToken() {
        // An unknown token makes the backend reject the user-info request.
        UserPrefs.putPref(UserPrefs.TOKEN, "expired");
        SplashPresenter presenter = new SplashPresenter();
        presenter.attachView(view);
        presenter.fetchUserInfo();
        // Only the failure callback: no loading, toast or success entries.
        assertEquals("[onUserInfoFail]", calls.toString());
        presenter.skipToMain();
        // skipToMain still opens the main page after the failure.
        assertEquals("[onUserInfoFail, startMainPage]", calls.toString());
    }

    /** 订单列表：没有订单时显示空状态 */
    @Test
    public void orderListShowsEmptyState() {
        // A freshly logged-in user has no orders.
        env.login("13800005678");
        OrderPresenter presenter = new OrderPresenter();
        presenter.attachView(view);
        presenter.loadOrders(1);
        // Empty state first, then the list is still delivered with size 0.
        assertEquals("[showEmptyState, showOrderList 0]", calls.toString());
    }

    /** 支付订单：未支付时不加时长；测试自己标记已支付后成为会员 */
    @Test
    public void payOrderStaysUnpaidUntilTheTestPaysIt() {
        ApiServiceProxy api = env.login("13800005678");
        List<UserDetailUpdatedEvent> userDetailEvents = new ArrayList<>();
        // Collects every UserDetailUpdatedEvent posted during the test.
        EventBuilder.getInstance().ofType(UserDetailUpdatedEvent.class).subscribe(userDetailEvents::add);
        String sn = api.makeOrder("401", "1").blockingFirst().getData().getOrder_sn();
        OrderPayPresenter presenter = new OrderPayPresenter();
        presenter.attachView(view);

        presenter.checkOrderPayStatus(sn, OrderPayPresenter.MODE_SINGLE);
        // Before payment the logged pay status is 1; no update event is posted and the user is not
        // VIP.
        assertEquals("[showLoading, hideLoading, showPayInfo 1 1]", calls.toString());
        assertTrue(userDetailEvents.isEmpty());
        assertTrue(!AppSettings.isBvip());

        calls.clear();
        // Marks the order paid on the backend directly, with no payment flow.
        BackendServer.markPaid(sn);
        presenter.checkOrderPayStatus(sn, OrderPayPresenter.MODE_SINGLE);
        // The same query now logs pay status 2, posts exactly one update event and leaves the user
        // VIP.
        assertEquals("[showLoading, hideLoading, showPayInfo 2 1]", calls.toString());
        assertEquals(1, userDetailEvents.size());
        assertTrue(AppSettings.isBvip());
    }

    /** 购买时长页：支付后的 6 秒等待显示加载框，之后查单时收起 */
    @Test
    public void payCountdownShowsLoading() {
        OrderDetailPresenter presenter = new OrderDetailPresenter();
        presenter.attachView(proxyView(OrderDetailContract.View.class));
        // Drops anything logged while attaching, so the first entry is the countdown's.
        calls.clear();
        presenter.startCountdown();
        assertEquals("showLoading", calls.get(0));
        // Only the first call is checked; the presenter is detached before the test ends.
        presenter.detachView();
    }

    /** 充值页：用户信息变了（登录、买了时长）发出 MineUpdateEvent，购买页重新载入 */
    @Test
    public void userUpdateReloadsBuyPage() {
        HomePresenter presenter = new HomePresenter();
        presenter.attachView(proxyView(HomeContract.View.class));
        EventBuilder.getInstance().post(new MineUpdateEvent());
        env.idle();
        // contains rather than equals, so other calls HomePresenter logs do not matter.
        assertTrue(calls.contains("onReload"));
        presenter.detachView();
    }

    /** 记录接口里抽象方法的调用，default 方法照常执行 */
    @SuppressWarnings("unchecked")
    private <T> T proxyView(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            // InvocationHandler.invokeDefault needs Java 16 or later.
            if (m.isDefault()) return InvocationHandler.invokeDefault(proxy, m, args);
            // Object methods are answered without logging: hashCode gives 0, equals compares
            // identity and any other, such as toString, gives "view".
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("hashCode") ? 0 : m.getName().equals("equals") ? proxy == args[0] : "view";
            calls.add(m.getName());
            // Every other call logs its name and returns null, so logged methods are expected to
            // return void or an object.
            return null;
        });
    }

    /**
     * One instance serves SplashPresenter, OrderPresenter and OrderPayPresenter; unlogged methods
     * are no-ops and getViewContext gives null.
     */
    private class View implements SplashContract.View, OrderContract.OrderView, OrderPayContract.View {
        public void onUserInfoSuccess() { calls.add("onUserInfoSuccess"); }
        public void onUserInfoFail() { calls.add("onUserInfoFail"); }
        public void onAdConfigFail() { calls.add("onAdConfigFail"); }
        public void onAdTimePeriodConfigLoaded(List<GetAdTimePeriodConfigBean> list) { calls.add("onAdTimePeriodConfigLoaded " + list.size()); }
        public void startMainPage() { calls.add("startMainPage"); }
        public void refreshData() { calls.add("refreshData"); }
        public void showUnloginState() { calls.add("showUnloginState"); }
        public void onLoginSuccess() { calls.add("onLoginSuccess"); }
        public void showOrderList(List<VoiceTextOrderListBean> list) { calls.add("showOrderList " + list.size()); }
        public void reloadOrders() { calls.add("reloadOrders"); }
        public void updateOrderItems(List<VoiceTextOrderListBean> list) { calls.add("updateOrderItems"); }
        public void showEmptyState() { calls.add("showEmptyState"); }
        /**
         * Logs pay status and mode, e.g. "showPayInfo 2 1" for the paid order.
         */
        public void showPayInfo(CallbackGetOrderDetailBean bean, int mode) { calls.add("showPayInfo " + bean.getPay_status() + " " + mode); }
        public void showLoading() { calls.add("showLoading"); }
        public void hideLoading() { calls.add("hideLoading"); }
        public void showProgress() { }
        public void showProgress(int percent, String text) { }
        public void hideProgress() { }
        public void showToast(String msg) { calls.add("toast " + msg); }
        public FragmentActivity getViewContext() { return null; }
        public void finish() { }
    }
}
