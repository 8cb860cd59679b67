package audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.common.filepicker.model.FileItem;
import app.data.token.TokenHolder;
import app.lib.base.core.data.event.mine.MineUpdateEvent;
import app.lib.base.core.ui.contract.main.HomeContract;
import app.network.api.ApiServiceProxy;
import app.order.pay.HomePresenter;
import app.order.pay.OrderDetailPresenter;
import app.prefs.UserPrefs;
import app.settings.AppSettings;
import app.voice.base.module.ui.contract.pay.OrderDetailContract;
import base.event.EventBuilder;
import cn.zenravio.recorder.voicetotext.ui.main.activity.AllAudioFileActivity;
import stub.backend.BackendServer;
import testsupport.AppTestEnv;

/** 审计补上的几处衔接：调用方发出的回调确有页面接收 */
@RunWith(RobolectricTestRunner.class)
public class JoinedJobsTest {

    @Rule
    public final AppTestEnv env = new AppTestEnv().backend();

    private final List<String> calls = new ArrayList<>();

    /** 记录接口里抽象方法的调用，default 方法照常执行 */
    @SuppressWarnings("unchecked")
    private <T> T view(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.isDefault()) return InvocationHandler.invokeDefault(proxy, m, args);
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("hashCode") ? 0 : m.getName().equals("equals") ? proxy == args[0] : "view";
            calls.add(m.getName());
            return null;
        });
    }

    /** 支付后的 6 秒等待显示加载框，之后查单时收起 */
    @Test
    public void payCountdownShowsLoading() {
        OrderDetailPresenter presenter = new OrderDetailPresenter();
        presenter.attachView(view(OrderDetailContract.View.class));
        calls.clear();
        presenter.startCountdown();
        assertEquals("showLoading", calls.get(0));
        presenter.detachView();
    }

    /** 用户信息变了（登录、买了时长），购买页重新载入 */
    @Test
    public void userUpdateReloadsBuyPage() {
        HomePresenter presenter = new HomePresenter();
        presenter.attachView(view(HomeContract.View.class));
        EventBuilder.getInstance().post(new MineUpdateEvent());
        env.idle();
        assertTrue(calls.contains("onReload"));
        presenter.detachView();
    }

    /** 剪辑保存后发出的 TokenHolder("AllAudioFileActivity") 让“所有文件”重新列出当前目录 */
    @Test
    public void editSaveRelistsAllFiles() throws Exception {
        Intent intent = AppTestEnv.intent(AllAudioFileActivity.class).putExtra(AllAudioFileActivity.KEY_FROM_TYPE, 5);
        AllAudioFileActivity a = Robolectric.buildActivity(AllAudioFileActivity.class, intent).setup().get();
        assertFalse(names(a.fileList).contains("cut.wav"));
        AppTestEnv.audio("cut.wav", 1);
        EventBuilder.getInstance().post(new TokenHolder("AllAudioFileActivity"));
        env.idle();
        assertTrue(names(a.fileList).contains("cut.wav"));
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

    private static List<String> names(List<FileItem> items) {
        List<String> names = new ArrayList<>();
        for (FileItem item : items) {
            names.add(item.getName());
        }
        return names;
    }
}
