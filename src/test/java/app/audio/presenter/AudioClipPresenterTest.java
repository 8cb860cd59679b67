package app.audio.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.arthenica.mobileffmpeg.FFmpeg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import app.audio.contract.AudioClipContract;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class AudioClipPresenterTest {

    /** 代替 CheapEditFileActivity 记录回调 */
    static class ClipView implements AudioClipContract.View {
        final List<String> calls = new ArrayList<>();

        public void onCutSucceeded() { calls.add("cut"); }
        public void onNavigateToList() { calls.add("list"); }
        public void onFilePicked(String p) { calls.add("picked"); }
        public void onFileCreated(String p) { calls.add("created"); }
        public void onFileSaved(String p) { calls.add("saved"); }
        public void showLoading() { }
        public void hideLoading() { }
        public void showProgress() { }
        public void showProgress(int percent, String text) { }
        public void hideProgress() { }
        public void showToast(String msg) { calls.add("toast:" + msg); }
        public FragmentActivity getViewContext() { return null; }
        public void finish() { }
    }

    private final ClipView view = new ClipView();
    private final AudioClipPresenter presenter = new AudioClipPresenter();

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void cutSavesTheClipRecord() throws IOException {
        File wav = writeWav(new File(System.getProperty("java.io.tmpdir"), "clip-src.wav"), 3);
        // 界面传入毫秒：截取 0.5 s 到 2 s
        presenter.cutAudio(wav.getPath(), 500, 2000, "会议");

        assertEquals(List.of("cut"), view.calls);
        List<AudioFileBean> rows = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(1, rows.size());
        AudioFileBean row = rows.get(0);
        assertEquals("剪辑-会议", row.getTitle());
        File out = new File(row.getFileLocalPath());
        assertTrue(out.isFile());
        assertEquals(out.length(), row.getFileSize());
        long ms = FFmpeg.getMediaInformation(out.getPath()).getDuration();
        assertTrue("clip is " + ms + " ms", Math.abs(ms - 1500) < 100);
    }

    @Test
    public void failedCutReportsFailureAndSavesNothing() {
        presenter.cutAudio("/nonexistent/none.wav", 0, 1000, "x");

        assertEquals(List.of("toast:执行失败"), view.calls);
        assertTrue(DBAudioFileUtils.queryAllAudioFile().isEmpty());
    }

    /** 单声道 16 位 8 kHz 正弦波 wav */
    private static File writeWav(File file, int seconds) throws IOException {
        int rate = 8000, samples = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }
}
