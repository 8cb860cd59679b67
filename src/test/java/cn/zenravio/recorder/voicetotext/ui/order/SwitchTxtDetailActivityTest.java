/*
 * Robolectric tests for the screen that shows one order's transcript text, run against the backend
 * double from AppTestEnv. Before each test, an order is created and its text submitted through the
 * API, and the screen is then opened with that order id. Each test drives the screen through taps
 * and then checks views, the files it writes, the started intent or the order as the backend
 * stores it. The tests cover saving an edit, exporting a TXT file and sharing it, and tapping play
 * or seeking while remote audio is still being prepared.
 */
package cn.zenravio.recorder.voicetotext.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.config.keys.StoragePaths;
import app.network.api.ApiServiceProxy;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.order.activity.SwitchTxtDetailActivity;
import testsupport.AppTestEnv;

@RunWith(RobolectricTestRunner.class)
public class SwitchTxtDetailActivityTest {

    /**
     * Proxy returned by env.login; each test uses it both to seed data and to read back what the
     * screen saved.
     */
    private ApiServiceProxy api;
    private SwitchTxtDetailActivity screen;
    private String orderId;
    /**
     * Kept so the playback test can pause, stop and destroy the activity it built.
     */
    private ActivityController<SwitchTxtDetailActivity> controller;

    @Rule
    public final AppTestEnv env = new AppTestEnv().backend();

    @Before
    public void openOrder() {
        api = env.login("13800001234");
        // blockingFirst returns here because AppTestEnv runs Rx io work on the calling thread. The
        // order title becomes the screen title and the name of the exported TXT file.
        orderId = api.addVoiceTextOrder("周会").blockingFirst().getData().getVoice_text_order_id();
        api.submitVoiceOrder("今天讨论发布计划", "", "", "", orderId, "").blockingFirst();

        // The voice id extra is made from the order id, so each order gets its own voice id.
        Intent intent = AppTestEnv.intent(SwitchTxtDetailActivity.class)
                .putExtra(SwitchTxtDetailActivity.KEY_ORDER_ID, orderId)
                .putExtra(SwitchTxtDetailActivity.KEY_VOICE_ID, "vc" + orderId);
        // setup() takes the activity through create, start and resume. env.idle() then runs the
        // main-thread work that the loading queued.
        controller = Robolectric.buildActivity(SwitchTxtDetailActivity.class, intent).setup();
        screen = controller.get();
        env.idle();
    }

    /**
     * Goes through env.click, so every tap waits about half a second of real time and then idles
     * the loopers.
     */
    private void tap(int id) throws InterruptedException {
        env.click(screen.findViewById(id));
    }

    @Test
    public void showsTheOrderTextAndSavesAnEdit() throws Exception {
        assertEquals("周会", text(R.id.tv_navigation_bar_center));
        assertEquals("今天讨论发布计划", text(R.id.tv_content));
        // The player row is expected to stay hidden, because nothing has given this order's detail
        // an audio URL.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_container_player).getVisibility());

        // The right navigation button toggles: the first tap enters edit mode and relabels it, and
        // the second tap saves.
        tap(R.id.tv_navigation_bar_right);
        assertEquals("保存", text(R.id.tv_navigation_bar_right));
        ((EditText) screen.findViewById(R.id.ed_detail)).setText("今天讨论发布计划和测试安排 ");
        tap(R.id.tv_navigation_bar_right);

        assertEquals("编辑", text(R.id.tv_navigation_bar_right));
        assertEquals("今天讨论发布计划和测试安排", text(R.id.tv_content));
        // Reads the order back from the backend, so the check covers the saved edit as well as the
        // screen's own label.
        assertEquals("今天讨论发布计划和测试安排",
                api.fetchVoiceTextOrderDetail(orderId, "").blockingFirst().getData().getThird_voicetext_content_edit());
    }

    @Test
    public void txtExportWritesTheTextAndOffersToShareIt() throws Exception {
        tap(R.id.ll_container_txt);
        // The export file is named after the order title and written under TRANSCRIPT_DIR.
        File txt = new File(StoragePaths.TRANSCRIPT_DIR, "周会.txt");
        assertEquals("今天讨论发布计划", new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8));
        // The share step must start a chooser intent rather than a specific app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
    }

    /** 在线录音还在准备时再点播放、拖进度条：不对准备中的播放器调 start/seekTo，准备好后开始播放 */
    @Test
    public void tapWhileTheRemoteAudioPreparesLetsItStartWhenReady() throws Exception {
        VoiceTextOrderDetailBean detail = api.fetchVoiceTextOrderDetail(orderId, "").blockingFirst().getData();
        // The audio URL is set on the fetched bean by reflection, so the screen receives a remote
        // source.
        ReflectionHelpers.setField(detail, "voice_url_true", "http://127.0.0.1/周会.wav");
        // MediaInfo(60000, 1000) means 60 s of audio and 1000 ms of preparation, so the player
        // stays in the preparing state until the looper clock moves forward 1 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(detail.getVoice_url_true()), new ShadowMediaPlayer.MediaInfo(60000, 1000));
        screen.showOrderDetail(detail);
        tap(R.id.iv_play_pause);
        // From here on the shadow fails the test if start or seekTo is called in an invalid state.
        // The second tap and the seek below happen while the player is still preparing.
        shadowOf(screen.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        tap(R.id.iv_play_pause);
        shadowOf(screen.seekbarPlaybar).getOnSeekBarChangeListener().onStopTrackingTouch(screen.seekbarPlaybar);
        // Moves the main looper 1000 ms forward to reach the preparation delay, so the prepared
        // callback fires and playback can begin.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(screen.mediaPlayer.isPlaying());
        // Tears the activity down so the player it made does not outlive the test.
        controller.pause().stop().destroy();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
