/*
 * Tests the cheap edit screen on a 3 s file opened through open(), which marks the file's
 * directory as playable and idles after setup so loading has finished. One test sets start and end
 * through the time input dialog, cuts, and checks the saved row and the clip's duration with
 * FFmpeg. The other swaps the Rx computation scheduler for a TestScheduler, drags the start handle
 * to the middle and checks that playback keeps running.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;

import com.arthenica.mobileffmpeg.FFmpeg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import app.common.core.module.ui.widget.dialog.TimeInputDialog;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.zenravio.recorder.voicetotext.R;
import testsupport.AppTestEnv;

@RunWith(RobolectricTestRunner.class)
public class CheapEditFileActivityTest {

    @Rule
    public final AppTestEnv env = new AppTestEnv();

    /** 打开后显示时长（秒）；选 0.5 s~2 s 剪取，确认后生成 1.5 s 的新音频并入库 */
    @Test
    public void cutSelectedRangeSavesANewClip() throws Exception {
        CheapEditFileActivity a = open("meeting.wav", "会议");
        assertEquals("会议", a.tvNavigationBarCenter.getText().toString());
        assertEquals("格式：wav  总时长：00:00:03", a.tvInfo.getText().toString());

        env.click(a.tvStart);
        // Hours and minutes are fixed at "00", so "00" and "500" give 0.5 s; the next call gives
        // 2.000 s.
        enterTime(a.timeInputDialog, "00", "500");
        env.click(a.tvEnd);
        enterTime(a.timeInputDialog, "02", "000");
        assertEquals("00:00:00.500", a.tvStart.getText().toString());
        assertEquals("00:00:02.000", a.tvEnd.getText().toString());

        env.click(a.llContainerCut);
        env.click(a.cutConfirmDialog.findViewById(R.id.tv_dialog_confirm));

        List<AudioFileBean> rows = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(1, rows.size());
        assertEquals("剪辑-会议", rows.get(0).getTitle());
        File clip = new File(rows.get(0).getFileLocalPath());
        // The size column must equal the byte count of the file on disk.
        assertEquals(clip.length(), rows.get(0).getFileSize());
        long ms = FFmpeg.getMediaInformation(clip.getPath()).getDuration();
        // The clip should last 2000 − 500 = 1500 ms, within 100 ms either way.
        assertTrue("clip is " + ms + " ms", Math.abs(ms - 1500) < 100);
        assertTrue(a.cutSuccessDialog.isShowing());
    }

    /** 拖动起点选出后一段再播放：从起点播放下去，不在起点处停下 */
    @Test
    public void playAfterDraggingStartPlaysTheSelection() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Computation timers now advance only through clock.advanceTimeBy, so playback checks run
        // when the test chooses.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        CheapEditFileActivity a = open("talk.wav", "谈话");
        float w = a.rangeView.getWidth();
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState; the press at x
        // = 0 takes the start handle, which then moves to half the width.
        a.rangeView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1, 0));
        a.rangeView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, w / 2, 1, 0));
        a.rangeView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, w / 2, 1, 0));
        // Half of 3000 ms gives the new start of 1500 ms.
        assertEquals(1500, a.startMs);

        env.click(a.ivPlay);
        // 200 ms of virtual time lets any timed playback check fire; playback still running shows
        // it did not stop at the start point.
        clock.advanceTimeBy(200, TimeUnit.MILLISECONDS);
        env.idle();
        assertTrue(a.mediaPlayer.isPlaying());
    }

    /** 按剪辑入口打开一段 3 s 的音频 */
    private CheapEditFileActivity open(String name, String title) throws Exception {
        // Each screen opens a 3 s file under the given name, and title is passed as the display
        // name.
        String path = AppTestEnv.audio(name, 3);
        AppTestEnv.playableFilesIn(new File(path).getParent());
        Intent intent = AppTestEnv.intent(CheapEditFileActivity.class)
                .putExtra(CheapEditFileActivity.KEY_PATH, path)
                .putExtra(CheapEditFileActivity.KEY_FILENAME, title);
        CheapEditFileActivity a = Robolectric.buildActivity(CheapEditFileActivity.class, intent).setup().get();
        env.idle();
        return a;
    }

    /**
     * The confirm click applies the time to whichever of tvStart or tvEnd opened the dialog.
     */
    private void enterTime(TimeInputDialog d, String seconds, String millis) throws Exception {
        d.getHourEdit().setText("00");
        d.getMinuteEdit().setText("00");
        d.getSecondEdit().setText(seconds);
        d.getMillisEdit().setText(millis);
        env.click(d.findViewById(R.id.tv_dialog_confirm));
    }
}
