package cn.zenravio.recorder.voicetotext.ui.my;

import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;

import app.net.api.RetrofitClient;
import app.network.api.ApiServiceProxy;
import app.prefs.UserPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import stub.backend.BackendServer;

/** “我的”、会员与购买页面测试的共用步骤：io 任务由 idle() 在测试线程上跑（订单轮询的定时器不会自己走） */
public final class MyScreens {

    public static TestScheduler io;

    public static void setUp() throws IOException {
        io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RetrofitClient.setBaseUrl(BackendServer.start());
        ApiServiceProxy.instance = null;
    }

    public static void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        BackendServer.stop();
    }

    public static void idle() {
        for (int i = 0; i < 3; i++) {
            io.triggerActions();
            ShadowLooper.idleMainLooper();
        }
    }

    /** 页面对 500 ms 内的连续点击不响应，点击之间留出间隔 */
    public static void click(View v) throws InterruptedException {
        Thread.sleep(510);
        v.performClick();
        idle();
    }

    /** 以手机号登录并存下 token 与用户信息（与登录页相同） */
    public static ApiServiceProxy login(String phone) {
        ApiServiceProxy api = ApiServiceProxy.getInstance();
        LoginBean bean = api.login(phone, "1234", "", "", "", "", "", "test").blockingFirst().getData();
        UserPrefs.putPref(UserPrefs.TOKEN, bean.getToken());
        UserPrefs.putPref(UserPrefs.USER_ID, bean.getUser_id());
        UserPrefs.saveUserDetail(api.fetchUserDetail().blockingFirst().getData());
        return api;
    }
}
