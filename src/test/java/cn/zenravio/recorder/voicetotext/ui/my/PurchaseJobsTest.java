/*
 * Covers buying VIP and conversion time. Goods are listed from the backend that env.backend() sets
 * up. Each order the screens create is read back from the backend and must still have pay_status
 * 1, with no VIP and no added time. Screens are built with a key_type extra through withType, and
 * payment is started from the pay popup or the pay layouts. TimePage wraps the time screen to keep
 * the Alipay result string. The WeChat test swaps RxJava's computation scheduler for a
 * TestScheduler, so the page's delayed check runs only when virtual time is advanced.
 */
package cn.zenravio.recorder.voicetotext.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.network.api.ApiServiceProxy;
import app.settings.AppSettings;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.H5PayConfirmActivity;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.my.activity.BuyComboActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.SwitchTxtComboActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.VipPrivilegeActivity;
import cn.zenravio.recorder.voicetotext.ui.my.fragment.DiamondVipComboFragment;
import cn.zenravio.recorder.voicetotext.ui.my.fragment.SwitchTextComboFragment;
import cn.zenravio.recorder.voicetotext.wxapi.WXPayEntryActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import testsupport.AppTestEnv;

/** 会员与时长购买：商品来自后端替身，支付替身只答未支付，用户不会因此成为会员或多出时长 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {

    private ApiServiceProxy api;

    @Rule
    public final AppTestEnv env = new AppTestEnv().backend().heldIo();

    @Before
    public void login() {
        api = env.loginWithDetail("13800001234");
    }

    /**
     * Builds an intent for the given screen with key_type set to the given value; "4" is used for
     * both screens below.
     */
    private static Intent withType(Class<?> screen, String type) {
        return AppTestEnv.intent(screen).putExtra("key_type", type);
    }

    @Test
    public void buyVipListsGoodsAndAnUnpaidOrderLeavesTheUserNonVip() throws Exception {
        BuyComboActivity page = Robolectric.buildActivity(BuyComboActivity.class, withType(BuyComboActivity.class, "4")).setup().get();
        env.idle();
        // Opened with type 4, the pager starts at index 1, the VIP combos; index 0 holds the time
        // combos.
        assertEquals(1, page.viewPager.getCurrentItem());
        assertEquals("1小时", ((SwitchTextComboFragment) page.fragments.get(0)).vipAdapter.getItem(0).getGoods_name());
        DiamondVipComboFragment vip = (DiamondVipComboFragment) page.fragments.get(1);
        assertEquals(3, vip.vipAdapter.getData().size());
        assertEquals("月度会员", vip.vipAdapter.getItem(0).getGoods_name());
        assertEquals(View.VISIBLE, vip.llContainerPay.getVisibility());

        // Opening the pay popup lists the channels, and child 1 is Alipay.
        env.click(vip.llContainerPay);
        LinearLayout channels = vip.payPopup.findViewById(R.id.ll_pay_channels);
        assertEquals("支付宝支付", ((TextView) channels.getChildAt(1)).getText().toString());
        env.click(channels.getChildAt(1));
        // Choosing a channel creates the order, so orderSn is set even though no payment is made.
        assertNotNull(vip.orderSn);
        assertEquals(1, api.fetchOrderDetail(vip.orderSn).blockingFirst().getData().getPay_status());
        assertFalse(AppSettings.isBvip());
        // On the backend, bvip_end_time is 0, which agrees with isBvip being false on the device.
        assertEquals(0, api.fetchUserDetail().blockingFirst().getData().getBvip_end_time());
    }

    /** 购买时长页，记下回到页面的支付宝结果 */
    public static class TimePage extends SwitchTxtComboActivity {
        /**
         * Package-private so the test can read it directly; it is set before the parent class
         * handles the result.
         */
        String alipayResult;

        @Override
        public void onAlipayResult(String json) {
            alipayResult = json;
            // super still runs so the page's own handling happens and its effects can be checked
            // below.
            super.onAlipayResult(json);
        }
    }

    @Test
    public void buyTimeListsGoodsAndAnUnpaidOrderAddsNoTime() throws Exception {
        TimePage page = Robolectric.buildActivity(TimePage.class).setup().get();
        env.idle();
        assertEquals("购买转写时长", page.tvNavigationBarCenter.getText().toString());
        assertEquals(3, page.comboAdapter.getData().size());
        // A goods id, "201", is already chosen before any tap, so paying needs no combo click
        // first.
        assertEquals("201", page.goodsId);

        env.click(page.llContainerPay);
        env.click(page.aliLayout);
        assertNotNull(page.orderSn);
        // This string is what the page received from the Alipay call, as recorded by TimePage.
        assertTrue(page.alipayResult.startsWith("resultStatus={6001}"));
        assertEquals(1, api.fetchOrderDetail(page.orderSn).blockingFirst().getData().getPay_status());
        assertEquals(0, AppSettings.getSurplusSwitchTime());
        // With zero seconds left, the label reads 0秒.
        assertEquals("剩余时长：0秒", page.tvDate.getText().toString());
    }

    @Test
    public void aWechatPayResultReachesTheTimePagesCheck() throws Exception {
        // From here on, computation-scheduler work runs only when timer is advanced, so the page's
        // delayed check fires on demand.
        TestScheduler timer = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
        ActivityController<SwitchTxtComboActivity> controller = Robolectric.buildActivity(SwitchTxtComboActivity.class).setup();
        SwitchTxtComboActivity page = controller.get();
        env.idle();
        env.click(page.llContainerPay);
        env.click(page.wechatLayout);
        controller.pause().stop(); // 微信盖住本页

        // Builds the response the WeChat app would send back. prepayId carries the order number
        // and the token entry marks the bundle as a message. MMessageActV2.send then starts this
        // app's WXPayEntryActivity.
        PayResp resp = new PayResp();
        resp.prepayId = page.orderSn;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = page.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The intent is read from the application's shadow because send was given the application
        // context.
        Intent callback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The entry activity finishes straight after handling the response.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, callback).setup().get().isFinishing());

        // Resumed as if returning from WeChat. Advancing 6 seconds of virtual time fires the
        // delayed check, and idling lets its request finish.
        controller.start().resume();
        timer.advanceTimeBy(6, TimeUnit.SECONDS);
        env.idle();
        assertTrue(ShadowToast.showedToast("支付失败")); // 其他测试留下的页面也收到结果码，最后一条提示未必是本页的
        // Whatever the page reported, the order itself stays unpaid on the backend.
        assertEquals(1, api.fetchOrderDetail(page.orderSn).blockingFirst().getData().getPay_status());
    }

    @Test
    public void vipPrivilegePageListsThePrivileges() {
        VipPrivilegeActivity page = Robolectric.buildActivity(VipPrivilegeActivity.class, withType(VipPrivilegeActivity.class, "4")).setup().get();
        env.idle();
        assertEquals("会员特权", page.tvNavigationBarCenter.getText().toString());
        // Opened with type 4, the page lists three privileges and shows its hint container.
        assertEquals(3, page.descAdapter.getData().size());
        assertEquals(View.VISIBLE, page.llContainerHit.getVisibility());
    }

    @Test
    public void h5PayPageShowsTheOrderAndNeverReportsPaidByItself() throws Exception {
        // Creates an order for goods "402" with type "6"; buildExtras puts the order and the type
        // into the intent the page reads.
        MakeOrderBean order = api.makeOrder("402", "6").blockingFirst().getData();
        Intent intent = AppTestEnv.intent(H5PayConfirmActivity.class)
                .putExtras(H5PayConfirmActivity.buildExtras(order, "6"));
        H5PayConfirmActivity page = Robolectric.buildActivity(H5PayConfirmActivity.class, intent).setup().get();
        assertEquals("订单号：" + order.getOrder_sn(), ((TextView) page.findViewById(R.id.tv_order_info)).getText().toString());
        // The page's web view loads the order's url, checked through the shadow's last loaded url.
        assertEquals(order.getUrl(), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The same url, fetched over HTTP with OkHttp, must serve a page that names the order and
        // shows it as unpaid.
        String html = new OkHttpClient().newCall(new Request.Builder().url(order.getUrl()).build()).execute().body().string();
        assertTrue(html.contains("订单号：" + order.getOrder_sn()) && html.contains("未支付"));

        // Confirming checks the order. While it is unpaid, the page shows a toast and stays open.
        env.click(page.findViewById(R.id.btn_confirm));
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertFalse(AppSettings.isBvip());
        assertEquals(1, api.fetchOrderDetail(order.getOrder_sn()).blockingFirst().getData().getPay_status());
    }
}
