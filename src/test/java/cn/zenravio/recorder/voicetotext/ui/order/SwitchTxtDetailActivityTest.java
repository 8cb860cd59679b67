package cn.zenravio.recorder.voicetotext.ui.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.config.keys.StoragePaths;
import app.net.api.RetrofitClient;
import app.network.api.ApiServiceProxy;
import app.prefs.UserPrefs;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.order.activity.SwitchTxtDetailActivity;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SwitchTxtDetailActivityTest {

    private ApiServiceProxy api;
    private SwitchTxtDetailActivity screen;
    private String orderId;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RetrofitClient.setBaseUrl(BackendServer.start());
        ApiServiceProxy.instance = null;
        api = ApiServiceProxy.getInstance();
        UserPrefs.putPref(UserPrefs.TOKEN, api.login("13800001234", "1234", null, null, null, null, null, "test")
                .blockingFirst().getData().getToken());
        orderId = api.addVoiceTextOrder("周会").blockingFirst().getData().getVoice_text_order_id();
        api.submitVoiceOrder("今天讨论发布计划", "", "", "", orderId, "").blockingFirst();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SwitchTxtDetailActivity.class)
                .putExtra(SwitchTxtDetailActivity.KEY_ORDER_ID, orderId)
                .putExtra(SwitchTxtDetailActivity.KEY_VOICE_ID, "vc" + orderId);
        screen = Robolectric.buildActivity(SwitchTxtDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        BackendServer.stop();
    }

    private void tap(int id) throws InterruptedException {
        Thread.sleep(550); // 页面自身的防连点间隔
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheOrderTextAndSavesAnEdit() throws Exception {
        assertEquals("周会", text(R.id.tv_navigation_bar_center));
        assertEquals("今天讨论发布计划", text(R.id.tv_content));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_container_player).getVisibility());

        tap(R.id.tv_navigation_bar_right);
        assertEquals("保存", text(R.id.tv_navigation_bar_right));
        ((EditText) screen.findViewById(R.id.ed_detail)).setText("今天讨论发布计划和测试安排 ");
        tap(R.id.tv_navigation_bar_right);

        assertEquals("编辑", text(R.id.tv_navigation_bar_right));
        assertEquals("今天讨论发布计划和测试安排", text(R.id.tv_content));
        assertEquals("今天讨论发布计划和测试安排",
                api.fetchVoiceTextOrderDetail(orderId, "").blockingFirst().getData().getThird_voicetext_content_edit());
    }

    @Test
    public void txtExportWritesTheTextAndOffersToShareIt() throws Exception {
        tap(R.id.ll_container_txt);
        File txt = new File(StoragePaths.TRANSCRIPT_DIR, "周会.txt");
        assertEquals("今天讨论发布计划", new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
