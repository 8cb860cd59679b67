/*
 * Robolectric tests for the audio and video submit screens, run against the backend double. Each
 * test logs in and gains 10 minutes of transcription time, then opens a screen on a generated
 * media file whose duration is registered with the metadata shadow. The tests check the durations
 * and hints shown, then press submit and confirm the dialog. After that, submitAndExpectOrder
 * checks that exactly one order exists with the right name, that the stored file has the recorded
 * size and is named by its MD5, and that the order list was opened. A separate test checks that an
 * upload with forged storage credentials creates no order.
 */
package cn.zenravio.recorder.voicetotext.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.function.Supplier;

import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import app.network.api.ApiServiceProxy;
import app.prefs.CommonPrefs;
import app.prefs.UserPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.my.activity.OrderListActivity;
import cn.zenravio.recorder.voicetotext.ui.order.activity.Audio2TxtSubmitActivity;
import cn.zenravio.recorder.voicetotext.ui.order.activity.Video2TxtSubmitActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import testsupport.AppTestEnv;

/** 音频、视频发起转文字：显示需要与可用的时长，文件传到云存储后下单并打开订单列表 */
@RunWith(RobolectricTestRunner.class)
public class TranscriptionSubmitTest {

    @Rule
    public final AppTestEnv env = new AppTestEnv().backend();

    private ApiServiceProxy api;

    @Before
    public void login() {
        api = env.login("13800001234");
        // Source of the 10 minutes 0 seconds of usable time that both submit tests assert.
        api.addUserAppNum("1").blockingFirst(); // 好评奖励 10 分钟转写时长
    }

    /**
     * The metadata shadow does not decode the file, so the 5-second length is registered by hand
     * as 5000 ms. The screen shows it as 00:00:05 and as a 5-second need.
     */
    private Audio2TxtSubmitActivity audioScreen() throws Exception {
        // A real 5 s WAV is written, so the upload later has actual bytes to store and hash.
        File wav = AppTestEnv.sine(new File(RuntimeEnvironment.getApplication().getFilesDir(), "会议.wav"), 5, true);
        ShadowMediaMetadataRetriever.addMetadata(wav.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        Intent intent = AppTestEnv.intent(Audio2TxtSubmitActivity.class)
                .putExtra(Audio2TxtSubmitActivity.KEY_FROM, Audio2TxtSubmitActivity.FROM_LOCAL)
                .putExtra(Audio2TxtSubmitActivity.KEY_NAME, "会议.wav")
                .putExtra(Audio2TxtSubmitActivity.KEY_PATH, wav.getPath());
        Audio2TxtSubmitActivity screen = Robolectric.buildActivity(Audio2TxtSubmitActivity.class, intent).setup().get();
        env.idle();
        return screen;
    }

    @Test
    public void localAudioIsSubmittedAsATranscribedOrder() throws Exception {
        // The hint preference holds two lines separated by a newline, and the list below is
        // expected to show one numbered row per line. The second row is numbered 2.
        CommonPrefs.putPref(CommonPrefs.SWITCH_SERVICE_HIT, "按音频时长扣除\n转写失败退还时长");
        Audio2TxtSubmitActivity screen = audioScreen();
        assertEquals("发起转文字", text(screen, R.id.tv_navigation_bar_center));
        assertEquals("状态：未发起", text(screen, R.id.tv_status));
        // The status row's parent must hold only the status view, so no other control sits next to
        // it.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.tv_status).getParent()).getChildCount());
        assertEquals("会议.wav", text(screen, R.id.tv_name));
        assertEquals("00:00:05", text(screen, R.id.tv_durtion));
        assertEquals("5秒", text(screen, R.id.tv_need_dur));
        assertEquals("10分0秒", text(screen, R.id.tv_my_canuse_dur));
        assertEquals("发起转写", text(screen, R.id.tv_btn_submit));
        RecyclerView hits = screen.findViewById(R.id.rv_hit);
        assertEquals(2, hits.getChildCount());
        assertEquals("2、", ((TextView) hits.getChildAt(1).findViewById(R.id.tv_num)).getText().toString());
        assertEquals("转写失败退还时长", ((TextView) hits.getChildAt(1).findViewById(R.id.tv_hit)).getText().toString());

        // Passed as a Supplier so the dialog field is read only after the submit tap inside the
        // helper.
        submitAndExpectOrder(screen, () -> screen.confirmDialog, "会议.wav");
    }

    @Test
    public void anUploadWithCredentialsTheStorageDidNotHandOutIsRefused() throws Exception {
        Audio2TxtSubmitActivity screen = audioScreen();
        // Credentials the storage double never issued, with 600 as the surplus time field. They
        // are fed straight into the callback that normally receives issued credentials.
        GetStsAccountBean forged = new Gson().fromJson("{\"AccessKeyId\":\"key-forged\",\"SecurityToken\":\"forged\","
                + "\"voicetext_time_surplus\":600}", GetStsAccountBean.class);
        screen.onStsAccountLoaded(forged, screen.filePath);
        env.idle();
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // No order may exist after the refused upload. Page 1 of the list is empty.
        assertEquals(0, api.fetchOrderList(1).blockingFirst().getData().size());
    }

    @Test
    public void videoIsSubmittedAsATranscribedOrder() throws Exception {
        UserPrefs.saveUserDetail(api.fetchUserDetail().blockingFirst().getData()); // 本页读存下的可用时长
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "讲座.mp4");
        // FFmpeg writes a 2 s, 64x64, 5 fps test pattern with a 440 Hz tone. -y overwrites any
        // earlier file, -shortest ends at the shorter stream, and an exit code of 0 means success.
        assertEquals(0, FFmpeg.execute(new String[]{"-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=64x64:rate=5",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-c:v", "mpeg4", "-c:a", "aac", "-shortest", video.getPath()}));
        // The registered 2000 ms is what makes the screen show a 2-second need.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        Intent intent = AppTestEnv.intent(Video2TxtSubmitActivity.class)
                .putExtra(Video2TxtSubmitActivity.KEY_PATH, video.getPath());
        Video2TxtSubmitActivity screen = Robolectric.buildActivity(Video2TxtSubmitActivity.class, intent).setup().get();
        env.idle();
        assertEquals("视频转文字", text(screen, R.id.tv_navigation_bar_center));
        // The video screen shows the file name without its .mp4 extension, and the order is
        // expected to carry that same name.
        assertEquals("讲座", text(screen, R.id.tv_name));
        assertEquals("2秒", text(screen, R.id.tv_need_dur));
        assertEquals("10分0秒", text(screen, R.id.tv_my_canuse_dur));

        submitAndExpectOrder(screen, () -> screen.confirmDialog, "讲座");
    }

    /** 点发起转写，在确认框确认后文件已在云存储、订单已下单并转写完成，并打开订单列表 */
    private void submitAndExpectOrder(Activity screen, Supplier<ConfirmDialog> confirm, String name) throws Exception {
        // env.click waits past the click-throttle window and then idles, so the confirm dialog
        // already exists when the supplier is read.
        env.click(screen.findViewById(R.id.tv_btn_submit));
        assertTrue(confirm.get().isShowing());
        env.click(confirm.get().findViewById(R.id.tv_dialog_confirm));

        // Each test starts a fresh backend, so exactly one order on page 1 means this submit
        // created it.
        List<VoiceTextOrderListBean> orders = api.fetchOrderList(1).blockingFirst().getData();
        assertEquals(1, orders.size());
        assertEquals(name, orders.get(0).getVoice_file_name());
        assertEquals(4, orders.get(0).getStatus());
        VoiceTextOrderDetailBean detail = api.fetchVoiceTextOrderDetail(orders.get(0).getId(), "").blockingFirst().getData();
        String url = detail.getVoice_url_true();
        // Downloads the stored bytes with a plain OkHttp client from the URL the order detail
        // reports.
        byte[] stored = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertEquals(detail.getVoice_size(), stored.length);
        // The stored file's name, between the last slash and the last dot, must equal the MD5 hex
        // of its contents. For example, a URL ending in /<hash>.wav must give <hash>.
        assertEquals(url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.')), EncryptUtils.encryptMD5ToString(stored));
        // After ordering, the screen opens the order list and finishes itself.
        assertEquals(OrderListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
