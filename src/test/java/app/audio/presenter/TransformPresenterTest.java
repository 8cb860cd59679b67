/*
 * Robolectric test that convertTempRecord, when the audio directory can't be created, leaves an
 * unfinished WAV recording alone: its PCM chunk stays on disk and the stored record id stays 5.
 */
package app.audio.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import app.prefs.TmpRecordPrefs;
import app.util.AppPathUtils;
import testsupport.AppTestEnv;

@RunWith(RobolectricTestRunner.class)
public class TransformPresenterTest {

    @Rule
    public final AppTestEnv env = new AppTestEnv();

    /** 未完成的 wav 录音在 PCM 转 WAV 失败时（音频目录建不出来）保留 PCM 分段，仍待下次处理 */
    @Test
    public void failedPcmToWavKeepsTheRecording() throws Exception {
        File chunk = AppTestEnv.sine(new File(AppPathUtils.getRecordDirectory(), "1.pcm"), 1, false);
        File audioDir = new File(AppPathUtils.getAudioDir());
        // Swaps the audio directory for a plain file of the same name so nothing can be created
        // under it; the assert stops the test if either step fails.
        assertTrue(audioDir.delete() && audioDir.createNewFile());
        TmpRecordPrefs.putPref(TmpRecordPrefs.RECORD_ID, 5L);
        TmpRecordPrefs.putPref(TmpRecordPrefs.TMP_RECORD_FORMAT, ".wav");
        // 播放器替身对任何文件都给出时长
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        new TransformPresenter().convertTempRecord();

        assertTrue(chunk.exists());
        // The -1000 default would show if the pref had been cleared.
        assertEquals(5L, TmpRecordPrefs.getPref(TmpRecordPrefs.RECORD_ID, -1000L));
    }
}
