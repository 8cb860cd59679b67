package cn.zenravio.recorder.voicetotext.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.arthenica.mobileffmpeg.FFmpeg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;

@RunWith(RobolectricTestRunner.class)
public class RecordServiceTest {

    /** 录音页的做法：先插入一行，开始录音，停止并保存时带上该行 id */
    @Test
    public void recordThenStopAndSaveFillsTheRowAndWritesTheFile() throws Exception {
        AudioFileBean bean = new AudioFileBean();
        bean.setTitle("录音1");
        bean.setUserId("u1");
        bean.setCreateTime(System.currentTimeMillis());
        long recordId = DBAudioFileUtils.insertFile(bean);

        ServiceController<RecordService> service = Robolectric.buildService(RecordService.class,
                command(RecordService.CMD_PLAY_OR_PAUSE)).create().startCommand(0, 1);
        Thread.sleep(1500);
        service.withIntent(command(RecordService.CMD_STOP_AND_SAVE).putExtra("save_recordid", recordId))
                .startCommand(0, 2);

        AudioFileBean row = null;
        for (int i = 0; i < 100 && (row == null || row.getFileLocalPath() == null); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            row = DBAudioFileUtils.queryAllAudioFile().stream()
                    .filter(r -> r.getAudioId() == recordId).findFirst().orElse(null);
        }
        assertEquals("录音1", row.getTitle());
        File file = new File(row.getFileLocalPath());
        assertTrue(file.getName().endsWith(".mp3"));
        assertEquals(file.length(), row.getFileSize());
        assertTrue(row.getFileSize() > 0);
        long ms = FFmpeg.getMediaInformation(file.getPath()).getDuration();
        assertTrue("recorded " + ms + " ms", ms >= 1000 && ms < 2500);
        assertEquals(RecordService.STATE_IDLE, service.get().state);
    }

    private static Intent command(String cmd) {
        return new Intent(RuntimeEnvironment.getApplication(), RecordService.class)
                .putExtra(RecordService.CMD_EXTRA_KEY, cmd);
    }
}
