/*
 * Exercises AppSettings values that come from the saved config list, the last ad date and the
 * saved user detail, then the ad managers that place ad views in page containers. The AppTestEnv
 * rule with backend() provides env.login, which paidVipClosesAds uses to order and pay.
 * HeldInfoFlowAds shadows AdManager so that an info-flow request only records its listener, and a
 * test then delivers the ad later in a chosen order. The ad-placing tests set check_mode to 0
 * before showing anything.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import app.ads.config.data.cache.AdConfigs;
import app.ads.config.data.cache.AdExtraConfigs;
import app.ads.ui.AdDisplayController;
import app.ads.ui.AdDisplayManager;
import app.ads.ui.ToolTabAdManager;
import app.base.lib.core.event.model.ad.AdHideEvent;

import app.network.api.ApiServiceProxy;
import app.prefs.CommonPrefs;
import app.prefs.UserPrefs;
import app.util.ChannelUtil;
import app.util.DeviceInfoUtil;
import app.util.JsonUtils;
import app.util.TimeUtil;
import app.voice.base.core.AppContext;
import base.event.EventBuilder;
import cn.daltaro.zldkj.zldadlibrary.AdManager;
import cn.daltaro.zldkj.zldadlibrary.listener.NativeOneAdListener;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;
import cn.zenravio.recorder.voicetotext.ui.main.activity.record.RecordSetActivity;
import stub.backend.BackendServer;
import testsupport.AppTestEnv;

/** App 设置：审核模式与支付渠道来自配置列表，广告每天一次，买了会员后关闭广告；广告管理器按页面放置广告，页面销毁后放开 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Rule
    public final AppTestEnv env = new AppTestEnv().backend();

    /**
     * Builds a two-entry config list: show_pay_channel is always 2,7, and check_mode is the given
     * string, a semicolon-separated list of channel:version pairs.
     */
    private static List<CommonListBean> config(String checkMode) {
        return new Gson().fromJson("[{\"config_key\":\"show_pay_channel\",\"config_value\":\"2,7\"},"
                + "{\"config_key\":\"check_mode\",\"config_value\":\"" + checkMode + "\"}]", JsonUtils.listType(CommonListBean.class));
    }

    /** 审核模式：配置到达前为审核模式，之后看配置里是否列出本渠道与版本 */
    @Test
    public void checkModeComesFromTheConfigList() {
        // 配置到达前默认为审核模式
        assertTrue(AppSettings.isCheckMode());

        // The entry this build matches is its own channel and version name joined by a colon;
        // listing it keeps check mode on, and the list below without it turns check mode off.
        String self = ChannelUtil.getChannel(AppContext.getContext()) + ":" + DeviceInfoUtil.getAppVersionName();
        CommonPrefs.saveConfigList(config("other:0.0;" + self));
        assertTrue(AppSettings.isCheckMode());
        assertEquals("2,7", AppSettings.getShowPayChannel());
        assertEquals(18000, AppSettings.getVoiceTextMaxTime());

        CommonPrefs.saveConfigList(config("other:0.0"));
        assertFalse(AppSettings.isCheckMode());
    }

    /** 开屏广告：当天展示过就不再展示 */
    @Test
    public void adIsShownOncePerDay() {
        assertTrue(AppSettings.shouldShowAdToday());
        long now = System.currentTimeMillis();
        assertTrue(TimeUtil.formatDate(now).matches("\\d{4}-\\d{2}-\\d{2}"));

        // now - 86400000L is exactly one day earlier in milliseconds, so its formatted yyyy-MM-dd
        // date differs from today's and the ad is still due; writing today's date below blocks it.
        CommonPrefs.addPreference(CommonPrefs.LAST_SHOW_DATA_OF_AD, TimeUtil.formatDate(now - 86400000L));
        assertTrue(AppSettings.shouldShowAdToday());

        // 展示广告后写入当天日期(MainPageActivity 的写法)
        CommonPrefs.addPreference(CommonPrefs.LAST_SHOW_DATA_OF_AD, TimeUtil.formatDate(now));
        assertFalse(AppSettings.shouldShowAdToday());
    }

    /** 买了会员（后端替身记为已付）后，App 读到的是“已关闭广告” */
    @Test
    public void paidVipClosesAds() {
        // Logs in, places an order, marks that order's number paid on BackendServer, then saves
        // the user detail fetched afterwards, which is what isBvip and isAdClosed then see.
        ApiServiceProxy api = env.login("13800009999");
        String sn = api.makeOrder("401", "2").blockingFirst().getData().getOrder_sn();
        BackendServer.markPaid(sn);
        UserPrefs.saveUserDetail(api.fetchUserDetail().blockingFirst().getData());
        assertTrue(AppSettings.isBvip());
        assertTrue(AppSettings.isAdClosed());
    }

    /** 广告 SDK 的信息流请求先挂起，由测试回调加载结果 */
    @Implements(AdManager.class)
    public static class HeldInfoFlowAds {
        /**
         * Static, so the test can reach listeners captured inside the shadow; they are kept in
         * request order.
         */
        static final List<NativeOneAdListener> pending = new ArrayList<>();

        /**
         * Replaces the SDK call: nothing is requested and no callback fires until a test calls a
         * saved listener.
         */
        @Implementation
        protected void showInfoFlowAd(Activity activity, NativeOneAdListener listener) {
            pending.add(listener);
        }
    }

    /** 两个页面先后请求信息流广告，先请求的广告晚到时放进它自己页面的容器 */
    @Test
    @Config(shadows = HeldInfoFlowAds.class, instrumentedPackages = "cn.daltaro.zldkj.zldadlibrary")
    public void lateNativeAdGoesIntoTheContainerThatAskedForIt() {
        // Check mode off and insert slot 6 on must be in place before showing, so that each
        // container's request reaches the held AdManager.
        CommonPrefs.putPref("check_mode", 0);
        AdConfigs.saveConfig("insert", 6, "on");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout first = new FrameLayout(screen), second = new FrameLayout(screen);
        AdDisplayManager.getInstance().showAdInContainer(screen, first);
        AdDisplayManager.getInstance().showAdInContainer(screen, second);

        View ad = new View(screen);
        // Completes only the first request, after the second container has already asked; the view
        // must land in first, and second must stay empty.
        HeldInfoFlowAds.pending.get(0).onAdLoadSuccess(ad);
        assertSame(first, ad.getParent());
        assertEquals(0, second.getChildCount());
    }

    /** 页面销毁后，广告控制器不再按广告事件改动它的视图 */
    @Test
    public void destroyedScreenNoLongerFollowsAdEvents() {
        ActivityController<RecordSetActivity> page = Robolectric.buildActivity(RecordSetActivity.class).setup();
        FrameLayout box = new FrameLayout(page.get());
        // A new FrameLayout starts VISIBLE, so box still being VISIBLE after the hide event shows
        // the destroyed page's views were left alone.
        AdDisplayController.getInstance().init(page.get(), new ImageView(page.get()), new FrameLayout(page.get()), box);
        page.pause().stop().destroy();
        EventBuilder.getInstance().post(new AdHideEvent());
        assertEquals(View.VISIBLE, box.getVisibility());
    }

    /** 工具页横幅开关不为 on 时，隐藏后再刷新也不显示横幅 */
    @Test
    public void toolTabBannerStaysHiddenWhileItsSwitchIsOff() {
        CommonPrefs.putPref("check_mode", 0);
        AdConfigs.saveConfig("insert", 8, "on");
        // Slot 8 is on in AdConfigs, but its extra config ends with off; the banner starts GONE
        // and must remain GONE after both the hide event and an explicit refresh.
        AdExtraConfigs.saveExtraConfig("insert", 8, 0, 0, 0, 0, 0, "on", "off");
        RecordSetActivity page = Robolectric.buildActivity(RecordSetActivity.class).setup().get();
        FrameLayout banner = new FrameLayout(page);
        banner.setVisibility(View.GONE);
        ToolTabAdManager.getInstance().bind(page, new ImageView(page), banner, new FrameLayout(page));
        EventBuilder.getInstance().post(new AdHideEvent());
        ToolTabAdManager.getInstance().refreshAdVisibility(page);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
