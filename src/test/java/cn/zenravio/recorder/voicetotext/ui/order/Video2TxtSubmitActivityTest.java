package cn.zenravio.recorder.voicetotext.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.widget.TextView;

import com.arthenica.mobileffmpeg.FFmpeg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.List;

import app.net.api.RetrofitClient;
import app.network.api.ApiServiceProxy;
import app.prefs.UserPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.my.activity.OrderListActivity;
import cn.zenravio.recorder.voicetotext.ui.order.activity.Video2TxtSubmitActivity;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class Video2TxtSubmitActivityTest {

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
        api.addUserAppNum("1").blockingFirst();
        UserPrefs.saveUserDetail(api.fetchUserDetail().blockingFirst().getData());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        BackendServer.stop();
    }

    @Test
    public void videoIsSubmittedAsATranscribedOrder() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "讲座.mp4");
        assertEquals(0, FFmpeg.execute(new String[]{"-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=64x64:rate=5",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-c:v", "mpeg4", "-c:a", "aac", "-shortest", video.getPath()}));
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video2TxtSubmitActivity.class)
                .putExtra(Video2TxtSubmitActivity.KEY_PATH, video.getPath());
        Video2TxtSubmitActivity screen = Robolectric.buildActivity(Video2TxtSubmitActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("视频转文字", text(screen, R.id.tv_navigation_bar_center));
        assertEquals("讲座", text(screen, R.id.tv_name));
        assertEquals("2秒", text(screen, R.id.tv_need_dur));
        assertEquals("10分0秒", text(screen, R.id.tv_my_canuse_dur));

        screen.findViewById(R.id.tv_btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.confirmDialog.isShowing());
        screen.confirmDialog.findViewById(R.id.tv_dialog_confirm).performClick();
        ShadowLooper.idleMainLooper();

        List<VoiceTextOrderListBean> orders = api.fetchOrderList(1).blockingFirst().getData();
        assertEquals(1, orders.size());
        assertEquals("讲座", orders.get(0).getVoice_file_name());
        assertEquals(4, orders.get(0).getStatus());
        assertEquals(OrderListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    private static String text(Video2TxtSubmitActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
