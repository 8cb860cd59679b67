/*
 * Tests the full edit screen: deleting the head and undoing it, cutting after a failed video
 * extraction, and the waveform with its selection markers. The position captured by tvStart or
 * tvEnd comes from mediaPlayer.seekTo, so each seek is idled before the click that reads it.
 * open() registers both the source directory and the app temp directory with playableFilesIn
 * before building the screen.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.util.AppPathUtils;
import testsupport.AppTestEnv;

@RunWith(RobolectricTestRunner.class)
public class EditFileActivityTest {

    @Rule
    public final AppTestEnv env = new AppTestEnv();

    /** 打开 3 s 的音频；在 1 s 处设终点并删除开头，剩 2 s 且可保存；撤销回到原文件 */
    @Test
    public void deleteHeadThenUndo() throws Exception {
        String path = AppTestEnv.audio("talk.wav", 3);
        EditFileActivity a = open(path);
        assertEquals("talk", a.tvNavigationBarCenter.getText().toString());
        assertEquals("格式：wav  总时长：00:00:03", a.tvInfo.getText().toString());
        assertEquals("00:00:03.000", a.tvEnd.getText().toString());
        // The save button stays hidden until an edit is made.
        assertEquals(View.GONE, a.tvNavigationBarRight.getVisibility());

        // Playhead at 1000 ms; the following tvEnd click copies it into the end time, giving
        // 00:00:01.000.
        a.mediaPlayer.seekTo(1000);
        env.idle();
        env.click(a.tvEnd);
        assertEquals("00:00:01.000", a.tvEnd.getText().toString());
        env.click(a.findViewById(cn.zenravio.recorder.voicetotext.R.id.ll_container_del));
        // Deleting 0–1 s of a 3 s file leaves 2 s, and the save button appears.
        assertEquals("格式：wav  总时长：00:00:02", a.tvInfo.getText().toString());
        assertEquals(View.VISIBLE, a.tvNavigationBarRight.getVisibility());

        env.click(a.findViewById(cn.zenravio.recorder.voicetotext.R.id.ll_container_revocation));
        // Undo puts currentPath back to the original file.
        assertEquals(path, a.currentPath);
        assertEquals("格式：wav  总时长：00:00:03", a.tvInfo.getText().toString());
    }

    /** 视频已不在时提取音频失败；之后在剪辑页剪取开头 1 s 仍然成功 */
    @Test
    public void cutAfterFailedExtractionSucceeds() throws Exception {
        // Points at an mp4 that does not exist, so extraction must fail.
        Intent video = AppTestEnv.intent(Video2AudioSubmitActivity.class)
                .putExtra(Video2AudioSubmitActivity.KEY_PATH, new File(Environment.getExternalStorageDirectory(), "gone.mp4").getPath());
        Video2AudioSubmitActivity v = Robolectric.buildActivity(Video2AudioSubmitActivity.class, video).setup().get();
        env.click(v.findViewById(cn.zenravio.recorder.voicetotext.R.id.tv_btn_submit));
        env.click(v.confirmDialog.findViewById(cn.zenravio.recorder.voicetotext.R.id.tv_dialog_confirm));
        assertEquals("提取音频失败", ShadowToast.getTextOfLatestToast());

        // A fresh edit screen after the failure; the start stays at 0 and the end is set to 1 s
        // before cutting.
        EditFileActivity a = open(AppTestEnv.audio("talk.wav", 3));
        a.mediaPlayer.seekTo(1000);
        env.idle();
        env.click(a.tvEnd);
        env.click(a.findViewById(cn.zenravio.recorder.voicetotext.R.id.ll_container_cut));
        assertEquals("剪辑成功！已保存至我的音频列表。", ShadowToast.getTextOfLatestToast());
    }

    private static EditFileActivity open(String path) {
        AppTestEnv.playableFilesIn(new File(path).getParent(), AppPathUtils.getTempDir());
        Intent intent = AppTestEnv.intent(EditFileActivity.class)
                .putExtra(EditFileActivity.KEY_PATH, path)
                .putExtra(EditFileActivity.KEY_FILENAME, "talk");
        return Robolectric.buildActivity(EditFileActivity.class, intent).setup().get();
    }

    /** 打开 6 s 的 wav：波形是文件每 50 ms 的峰值；起止标记立在选区两端，随起止按钮移动 */
    @Test
    public void waveformShowsTheFileAndMarkersSitAtTheSelection() throws Exception {
        EditFileActivity a = open(AppTestEnv.audio("six.wav", 6));
        // 6 s at one peak per 50 ms gives 120 values.
        assertEquals(120, a.mWaveformView.amplitudes.length);
        for (int amplitude : a.mWaveformView.amplitudes) {
            // Each 50 ms window's peak must fall in (9900, 10000].
            assertTrue(amplitude > 9900 && amplitude <= 10000);
        }
        float width = a.mWaveformView.getWidth();
        // With nothing selected yet, the end marker's centre sits at the waveform's right edge.
        assertEquals(width, center(a.mEndMarker), 0.5f);

        a.mediaPlayer.seekTo(1500);
        env.idle();
        env.click(a.tvStart);
        a.mediaPlayer.seekTo(4500);
        env.idle();
        env.click(a.tvEnd);
        // 1.5 s of 6 s is a quarter of the width, and 4.5 s is three quarters.
        assertEquals(width / 4, center(a.mStartMarker), 0.5f);
        assertEquals(width * 3 / 4, center(a.mEndMarker), 0.5f);
    }

    /**
     * Centre x is the left edge plus half the marker's width.
     */
    private static float center(View marker) {
        return marker.getX() + marker.getWidth() / 2f;
    }
}
