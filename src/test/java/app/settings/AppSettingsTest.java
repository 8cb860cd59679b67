package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.network.api.ApiServiceProxy;
import app.prefs.CommonPrefs;
import app.prefs.UserPrefs;
import app.util.ChannelUtil;
import app.util.DeviceInfoUtil;
import app.util.JsonUtils;
import app.util.TimeUtil;
import app.voice.base.core.AppContext;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;
import stub.backend.BackendServer;
import testsupport.AppTestEnv;

/** App 设置：审核模式与支付渠道来自配置列表，广告每天一次，买了会员后关闭广告 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Rule
    public final AppTestEnv env = new AppTestEnv().backend();

    private static List<CommonListBean> config(String checkMode) {
        return new Gson().fromJson("[{\"config_key\":\"show_pay_channel\",\"config_value\":\"2,7\"},"
                + "{\"config_key\":\"check_mode\",\"config_value\":\"" + checkMode + "\"}]", JsonUtils.listType(CommonListBean.class));
    }

    /** 审核模式：配置到达前为审核模式，之后看配置里是否列出本渠道与版本 */
    @Test
    public void checkModeComesFromTheConfigList() {
        // 配置到达前默认为审核模式
        assertTrue(AppSettings.isCheckMode());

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

        CommonPrefs.addPreference(CommonPrefs.LAST_SHOW_DATA_OF_AD, TimeUtil.formatDate(now - 86400000L));
        assertTrue(AppSettings.shouldShowAdToday());

        // 展示广告后写入当天日期(MainPageActivity 的写法)
        CommonPrefs.addPreference(CommonPrefs.LAST_SHOW_DATA_OF_AD, TimeUtil.formatDate(now));
        assertFalse(AppSettings.shouldShowAdToday());
    }

    /** 买了会员（后端替身记为已付）后，App 读到的是“已关闭广告” */
    @Test
    public void paidVipClosesAds() {
        ApiServiceProxy api = env.login("13800009999");
        String sn = api.makeOrder("401", "2").blockingFirst().getData().getOrder_sn();
        BackendServer.markPaid(sn);
        UserPrefs.saveUserDetail(api.fetchUserDetail().blockingFirst().getData());
        assertTrue(AppSettings.isBvip());
        assertTrue(AppSettings.isAdClosed());
    }
}
