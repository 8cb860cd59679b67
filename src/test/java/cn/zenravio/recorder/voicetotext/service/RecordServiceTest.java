/*
 * Starts RecordService through Robolectric with command intents and checks real recording results.
 * The first test inserts a row, starts recording and waits for data in the record folder. It then
 * stops with save_recordid and checks that the row gains an mp3 path, size and duration, measured
 * with FFmpeg. The second test counts RecordTimeEvent posts on EventBuilder and checks that none
 * follow a cancel command. Both poll with AppTestEnv.waitFor, because the service records and
 * saves on its own threads.
 */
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

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import app.data.value.RecordTimeEvent;
import base.event.EventBuilder;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import testsupport.AppTestEnv;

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

        long started = System.nanoTime();
        // The same controller delivers the stop command later, so both commands reach one service
        // instance, whose state is checked at the end.
        ServiceController<RecordService> service = Robolectric.buildService(RecordService.class,
                command(RecordService.CMD_PLAY_OR_PAUSE)).create().startCommand(0, 1);
        // 录音线程写出第一块数据后再录 1.2 s
        File chunks = RuntimeEnvironment.getApplication().getExternalFilesDir("record");
        AppTestEnv.waitFor(() -> Arrays.stream(chunks.listFiles()).anyMatch(f -> f.length() > 0));
        Thread.sleep(1200);
        service.withIntent(command(RecordService.CMD_STOP_AND_SAVE).putExtra("save_recordid", recordId))
                .startCommand(0, 2);
        // Measured from just before the start command to after the stop command, so it bounds the
        // recorded length from above.
        long elapsedMs = (System.nanoTime() - started) / 1000000;

        AppTestEnv.waitFor(() -> row(recordId).getFileLocalPath() != null);
        AudioFileBean row = row(recordId);
        assertEquals("录音1", row.getTitle());
        File file = new File(row.getFileLocalPath());
        assertTrue(file.getName().endsWith(".mp3"));
        // The stored size must equal the length of the file on disk, not merely be set.
        assertEquals(file.length(), row.getFileSize());
        assertTrue(row.getFileSize() > 0);
        long ms = FFmpeg.getMediaInformation(file.getPath()).getDuration();
        // 录下的时长不短于 1 s，也不长于开始到停止之间的时间
        assertTrue("recorded " + ms + " of " + elapsedMs + " ms", ms >= 1000 && ms <= elapsedMs + 300);
        assertEquals(RecordService.STATE_IDLE, service.get().state);
    }

    /** 录音中删除：计时随之停止，之后不再发出计数 */
    @Test
    public void cancelWhileRecordingStopsTheCount() throws Exception {
        ServiceController<RecordService> service = Robolectric.buildService(RecordService.class,
                command(RecordService.CMD_PLAY_OR_PAUSE)).create().startCommand(0, 1);
        AtomicInteger counts = new AtomicInteger();
        EventBuilder.getDefault().toObservable(RecordTimeEvent.class).subscribe(event -> counts.incrementAndGet());
        AppTestEnv.waitFor(() -> counts.get() >= 1);
        service.withIntent(command(RecordService.CMD_STOP_AND_CANCEL).putExtra("save_recordid", 1L))
                .startCommand(0, 2);
        int atCancel = counts.get();
        Thread.sleep(1200);
        assertEquals(atCancel, counts.get());
    }

    /**
     * Finds the row by id among all rows; get() throws if no row has that id.
     */
    private static AudioFileBean row(long recordId) {
        return DBAudioFileUtils.queryAllAudioFile().stream().filter(r -> r.getAudioId() == recordId).findFirst().get();
    }

    /**
     * Every command travels under CMD_EXTRA_KEY; the caller adds other extras such as
     * save_recordid.
     */
    private static Intent command(String cmd) {
        return new Intent(RuntimeEnvironment.getApplication(), RecordService.class)
                .putExtra(RecordService.CMD_EXTRA_KEY, cmd);
    }
}
