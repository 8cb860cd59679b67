/*
 * Builds a short test video with FFmpeg, opens the video-to-audio screen on it, chooses wav,
 * confirms the prefilled name, and checks the saved row, the audio duration and the my-audio
 * screen opened afterwards.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.arthenica.mobileffmpeg.FFmpeg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.zenravio.recorder.voicetotext.R;
import testsupport.AppTestEnv;

@RunWith(RobolectricTestRunner.class)
public class Video2AudioSubmitActivityTest {

    @Rule
    public final AppTestEnv env = new AppTestEnv();

    /** 选一段 2 s 的视频，选 wav，确认名字后提取出音频文件并入库，再打开“我的音频” */
    @Test
    public void extractWavFromVideo() throws Exception {
        File video = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        // lavfi makes 2 s of 64×64 test video at 5 fps plus a 2 s sine tone; -shortest ends the
        // output with the shorter stream.
        FFmpeg.execute(new String[]{"-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=64x64:rate=5",
                "-f", "lavfi", "-i", "sine=duration=2", "-shortest", video.getPath()});
        Intent intent = AppTestEnv.intent(Video2AudioSubmitActivity.class)
                .putExtra(Video2AudioSubmitActivity.KEY_PATH, video.getPath());
        Video2AudioSubmitActivity a = Robolectric.buildActivity(Video2AudioSubmitActivity.class, intent).setup().get();
        assertEquals("视频提取音频", a.tvNavigationBarCenter.getText().toString());
        assertEquals("clip", a.tvName.getText().toString());
        assertEquals("格式：mp4", a.tvVideoFormat.getText().toString());

        env.click(a.findViewById(R.id.ll_container_wav));
        env.click(a.findViewById(R.id.tv_btn_submit));
        // The name dialog starts with the video's name without its extension.
        assertEquals("clip", a.confirmDialog.getEditText().getText().toString());
        env.click(a.confirmDialog.findViewById(R.id.tv_dialog_confirm));

        List<AudioFileBean> rows = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(1, rows.size());
        assertEquals("视频转音频-clip", rows.get(0).getTitle());
        String audio = rows.get(0).getFileLocalPath();
        assertTrue(audio, audio.endsWith(".wav"));
        long ms = FFmpeg.getMediaInformation(audio).getDuration();
        // The extracted audio must last 2000 ms, within 200 ms either way.
        assertTrue("audio is " + ms + " ms", Math.abs(ms - 2000) < 200);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyAduioFileActivity.class.getName(), next.getComponent().getClassName());
        // The my-audio screen is opened with from-code 3.
        assertEquals(3, next.getIntExtra(MyAduioFileActivity.KEY_FROM, -1));
    }
}
