package cn.zenravio.recorder.voicetotext.ui.main.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.net.api.RetrofitClient;
import app.network.api.ApiServiceProxy;
import app.prefs.CommonPrefs;
import cn.zenravio.recorder.voicetotext.R;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RetrofitClient.setBaseUrl(BackendServer.start());
        ApiServiceProxy.instance = null;
        CommonPrefs.putPref("is_agree_privacy", true);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        BackendServer.stop();
    }

    @Test
    public void tabsSwitchTheShownFragment() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.llTabHome.isSelected());

        Thread.sleep(550); // 页面自身的防连点间隔
        main.findViewById(R.id.ll_tab_order).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.orderFragment.isVisible());
        assertTrue(main.homeFragment.isHidden());
        assertTrue(main.tvTabOrder.isSelected());
        assertFalse(main.llTabHome.isSelected());

        Thread.sleep(550);
        main.findViewById(R.id.ll_tab_my).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.myFragment.isVisible());
        assertTrue(main.orderFragment.isHidden());
        assertSame(main.myFragment, main.currentFragment);

        // 其他页面请求切到首页：下次回到本页时生效
        main.setTargetTab(0);
        main.onResume();
        ShadowLooper.idleMainLooper();
        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.myFragment.isHidden());
    }
}
