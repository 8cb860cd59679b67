package cn.zenravio.recorder.voicetotext.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.net.api.RetrofitClient;
import app.network.api.ApiServiceProxy;
import app.prefs.CommonPrefs;
import app.prefs.UserPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.main.activity.MainActivity;
import cn.zenravio.recorder.voicetotext.ui.main.activity.MyAduioFileActivity;
import cn.zenravio.recorder.voicetotext.ui.main.activity.record.RecordActivity;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import stub.backend.BackendServer;

/** 主页三个 Tab，经 MainActivity 打开 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    // io 上的请求在 run() 时执行；订单轮询的 interval 不推进时间就不触发
    private final TestScheduler io = new TestScheduler();
    private ApiServiceProxy api;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RetrofitClient.setBaseUrl(BackendServer.start());
        ApiServiceProxy.instance = null;
        api = ApiServiceProxy.getInstance();
        CommonPrefs.putPref("is_agree_privacy", true);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        BackendServer.stop();
    }

    private String login() {
        LoginBean user = api.login("13800001234", "1234", null, null, null, null, null, "test").blockingFirst().getData();
        UserPrefs.putPref(UserPrefs.TOKEN, user.getToken());
        UserPrefs.putPref(UserPrefs.USER_ID, user.getUser_id());
        return user.getUser_id();
    }

    private void run() {
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper();
            io.triggerActions();
        }
    }

    private MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run();
        return main;
    }

    private void click(View v) throws InterruptedException {
        Thread.sleep(510); // 越过 isFastClick 的 500ms
        v.performClick();
        run();
    }

    /** 首页：审核模式隐藏录音入口；入口打开对应页面 */
    @Test
    public void homeTilesOpenTheirScreens() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainPageFragment home = openMain().homeFragment;
        assertEquals(View.GONE, home.llFunctionRecord.getVisibility());

        click(home.getView().findViewById(R.id.ll_function_my_music));
        Intent files = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(MyAduioFileActivity.class.getName(), files.getComponent().getClassName());
        assertEquals(0, files.getIntExtra(MyAduioFileActivity.KEY_FROM, -1));

        CommonPrefs.putPref("check_mode", 0);
        home = openMain().homeFragment;
        assertEquals(View.VISIBLE, home.llFunctionRecord.getVisibility());
        click(home.llFunctionRecord);
        assertEquals(RecordActivity.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /** 订单页：未登录显示登录提示；登录后分页加载、删除订单 */
    @Test
    public void orderTabPagesAndDeletesOrders() throws Exception {
        MainActivity main = openMain();
        click(main.llTabOrder);
        assertEquals(View.VISIBLE, main.orderFragment.llContainerUnlogin.getVisibility());

        login();
        for (int i = 1; i <= 12; i++) {
            api.addVoiceTextOrder("录音" + i).blockingFirst();
        }
        main = openMain();
        click(main.llTabOrder);
        OrderPageFragment order = main.orderFragment;
        assertEquals("转文字订单列表", order.tvNavigationBarCenter.getText().toString());
        assertEquals(View.GONE, order.llContainerUnlogin.getVisibility());
        assertEquals(10, order.orderListAdapter.getData().size());
        assertEquals("录音12", order.orderListAdapter.getData().get(0).getVoice_file_name());

        // 上拉加载：调用页面设置给刷新控件的监听
        ReflectionHelpers.<OnLoadMoreListener>getField(order.smartRefreshLayout, "mLoadMoreListener").onLoadMore(order.smartRefreshLayout);
        run();
        assertEquals(12, order.orderListAdapter.getData().size());
        // 切到别的 Tab 再回来：从第一页重新加载，不重复追加
        click(main.llTabMy);
        click(main.llTabOrder);
        assertEquals(10, order.orderListAdapter.getData().size());

        VoiceTextOrderListBean first = order.orderListAdapter.getData().get(0);
        order.recyclerView.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        run();
        // 删除后从第一页重新加载
        assertEquals(10, order.orderListAdapter.getData().size());
        assertEquals("录音11", order.orderListAdapter.getData().get(0).getVoice_file_name());
        assertTrue(order.orderListAdapter.getData().stream().noneMatch(o -> o.getId().equals(first.getId())));
    }

    /** 我的：未登录显示登录提示；登录后显示用户信息和后台返回的剩余时长 */
    @Test
    public void myTabShowsUser() throws Exception {
        MainActivity main = openMain();
        click(main.llTabMy);
        assertEquals(View.VISIBLE, main.myFragment.llContainerUnlogin.getVisibility());
        assertEquals("登录即可免费体验哦", main.myFragment.tvSplusTime.getText().toString());

        String uid = login();
        api.addUserAppNum("1").blockingFirst();
        main = openMain();
        click(main.llTabMy);
        MyPageFragment my = main.myFragment;
        assertEquals(View.VISIBLE, my.llContainerLogin.getVisibility());
        assertEquals("uid:" + uid, my.tvUserId.getText().toString());
        assertEquals("用户1234", my.tvNilkname.getText().toString());
        assertEquals("剩余时长：00:10:00", my.tvSplusTime.getText().toString());
    }
}
