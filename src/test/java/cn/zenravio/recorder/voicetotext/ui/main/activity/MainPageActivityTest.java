package cn.zenravio.recorder.voicetotext.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.net.api.RetrofitClient;
import app.network.api.ApiServiceProxy;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.main.activity.record.RecordActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.BuyComboActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.MyPageActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.OrderListActivity;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainPageActivityTest {

    private MainPageActivity page;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RetrofitClient.setBaseUrl(BackendServer.start());
        ApiServiceProxy.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        BackendServer.stop();
    }

    private Intent tap(int id) throws InterruptedException {
        Thread.sleep(550); // 页面自身的防连点间隔
        page.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void opensWithVipBannerAndHidesRecordInCheckMode() {
        assertEquals("开通会员", ((TextView) page.findViewById(R.id.tv_go_combo)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.ll_function_record).getVisibility());
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        Intent a2t = tap(R.id.ll_function_a2t);
        assertEquals(SelecFileActivity.class.getName(), a2t.getComponent().getClassName());
        assertEquals(0, a2t.getIntExtra("key_from_type", -1));
        assertEquals(2, tap(R.id.ll_more_cut).getIntExtra("key_from_type", -1));
        assertEquals(3, tap(R.id.ll_more_2format).getIntExtra("key_from_type", -1));
        assertEquals(5, tap(R.id.ll_import).getIntExtra("key_from_type", -1));
        Intent myAudio = tap(R.id.ll_function_my_music);
        assertEquals(MyAduioFileActivity.class.getName(), myAudio.getComponent().getClassName());
        assertEquals(0, myAudio.getIntExtra(MyAduioFileActivity.KEY_FROM, -1));
        assertEquals(RecordActivity.class.getName(), tap(R.id.ll_function_record).getComponent().getClassName());
        assertEquals(MyPageActivity.class.getName(), tap(R.id.img_user).getComponent().getClassName());
        assertEquals(OrderListActivity.class.getName(), tap(R.id.ll_tab_order).getComponent().getClassName());
        Intent buy = tap(R.id.ll_container_vip);
        assertEquals(BuyComboActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("4", buy.getStringExtra("key_type"));
    }
}
