package cn.zenravio.recorder.voicetotext.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.net.api.RetrofitClient;
import app.network.api.ApiServiceProxy;
import app.prefs.CommonPrefs;
import app.prefs.UserPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.my.activity.OrderListActivity;
import cn.zenravio.recorder.voicetotext.ui.order.activity.Audio2TxtSubmitActivity;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class Audio2TxtSubmitActivityTest {

    private ApiServiceProxy api;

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
        api.addUserAppNum("1").blockingFirst(); // 好评奖励 10 分钟转写时长
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        BackendServer.stop();
    }

    /** 5 秒 16kHz 单声道静音 WAV */
    static File writeWav(File file, int seconds) throws Exception {
        int bytes = seconds * 16000 * 2;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + bytes));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(16000));
            out.writeInt(Integer.reverseBytes(32000));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(bytes));
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void localAudioIsSubmittedAsATranscribedOrder() throws Exception {
        File wav = writeWav(new File(RuntimeEnvironment.getApplication().getFilesDir(), "会议.wav"), 5);
        ShadowMediaMetadataRetriever.addMetadata(wav.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        CommonPrefs.putPref(CommonPrefs.SWITCH_SERVICE_HIT, "按音频时长扣除\n转写失败退还时长");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Audio2TxtSubmitActivity.class)
                .putExtra(Audio2TxtSubmitActivity.KEY_FROM, Audio2TxtSubmitActivity.FROM_LOCAL)
                .putExtra(Audio2TxtSubmitActivity.KEY_NAME, "会议.wav")
                .putExtra(Audio2TxtSubmitActivity.KEY_PATH, wav.getPath());
        Audio2TxtSubmitActivity screen = Robolectric.buildActivity(Audio2TxtSubmitActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("发起转文字", text(screen, R.id.tv_navigation_bar_center));
        assertEquals("会议.wav", text(screen, R.id.tv_name));
        assertEquals("00:00:05", text(screen, R.id.tv_durtion));
        assertEquals("5秒", text(screen, R.id.tv_need_dur));
        assertEquals("10分0秒", text(screen, R.id.tv_my_canuse_dur));
        assertEquals("发起转写", text(screen, R.id.tv_btn_submit));
        RecyclerView hits = screen.findViewById(R.id.rv_hit);
        assertEquals(2, hits.getChildCount());
        assertEquals("2、", ((TextView) hits.getChildAt(1).findViewById(R.id.tv_num)).getText().toString());
        assertEquals("转写失败退还时长", ((TextView) hits.getChildAt(1).findViewById(R.id.tv_hit)).getText().toString());

        screen.findViewById(R.id.tv_btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.confirmDialog.isShowing());
        screen.confirmDialog.findViewById(R.id.tv_dialog_confirm).performClick();
        ShadowLooper.idleMainLooper();

        List<VoiceTextOrderListBean> orders = api.fetchOrderList(1).blockingFirst().getData();
        assertEquals(1, orders.size());
        assertEquals("会议.wav", orders.get(0).getVoice_file_name());
        assertEquals(4, orders.get(0).getStatus());
        assertEquals(OrderListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    private static String text(Audio2TxtSubmitActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
