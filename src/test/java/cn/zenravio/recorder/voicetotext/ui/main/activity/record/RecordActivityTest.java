/*
 * Tests the record screen together with RecordService, wired by hand. Clicks on the screen only
 * record service intents, so each test takes them with getNextStartedService and passes them to
 * onStartCommand on a service it builds itself, with increasing start ids. Service events reach
 * the screen over a shared bus through the main looper, which is why the main-thread scheduler is
 * set before each test and every screen from open() is destroyed after it. screen() grants the
 * microphone, selects wav and registers StatFs free blocks, which set the time limit.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.prefs.CommonPrefs;
import app.util.AppPathUtils;
import app.util.TimeUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.service.RecordService;
import cn.zenravio.recorder.voicetotext.ui.main.activity.MyAduioFileActivity;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import testsupport.AppTestEnv;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every screen made by open() is added here so closeScreens can destroy it.
     */
    private final List<ActivityController<RecordActivity>> screens = new ArrayList<>();

    /** 服务的事件像真机上一样经主线程的消息队列到录音页（别的测试可能把 Rx 的主线程换成了当前线程） */
    @Before
    public void realMainThread() {
        // With the scheduler on the main looper, deliveries wait for ShadowLooper.idleMainLooper,
        // as the tests require.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
    }

    /** 总线是进程内单例：关掉本测试的录音页，之后的录音事件不再到它 */
    @After
    public void closeScreens() {
        // Screens are destroyed before Rx is reset, and reset restores the default schedulers for
        // later test classes.
        screens.forEach(ActivityController::destroy);
        RxAndroidPlugins.reset();
    }

    /** 录音 → 停止保存：服务写出 wav，数据库行补全，界面提示并打开文件列表 */
    @Test
    public void recordThenSaveGivesSavedRow() throws Exception {
        // 1 << 20 free blocks leaves plenty of room, so this take has no time limit.
        RecordActivity activity = screen(1 << 20);
        assertEquals(View.VISIBLE, activity.tvRecord.getVisibility());
        assertEquals(View.GONE, activity.ivStop.getVisibility());

        activity.ivPlayPause.performClick();
        // 权限的答复经主线程的消息队列到达
        ShadowLooper.idleMainLooper();
        Intent start = shadowOf(app).getNextStartedService();
        // The command is named in the "record_cmdname" extra.
        assertEquals("record_play_or_pasue", start.getStringExtra("record_cmdname"));
        // The service is built with the start intent and given start id 1.
        RecordService service = Robolectric.buildService(RecordService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        // Recording runs on real threads, so the test polls until at least one second has been
        // counted.
        AppTestEnv.waitFor(() -> activity.recordSeconds >= 1);
        assertEquals(View.VISIBLE, activity.ivStop.getVisibility());
        assertTrue(activity.tvFileName.getText().toString().startsWith("录音-"));
        assertEquals(TimeUtil.formatDuration(activity.recordSeconds), activity.tvTime.getText().toString());

        activity.ivStop.performClick();
        Intent stop = shadowOf(app).getNextStartedService();
        // The stop intent names this take through "save_recordid".
        assertEquals(activity.recordId, stop.getLongExtra("save_recordid", 0));
        service.onStartCommand(stop, 0, 2);
        // peek leaves the intent in the queue; waiting for it means saving finished and the list
        // was opened.
        AppTestEnv.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAduioFileActivity.class.getName(), next.getComponent().getClassName());
        // After a recording, the my-audio list is opened with from-code 4.
        assertEquals(4, next.getIntExtra(MyAduioFileActivity.KEY_FROM, -1));
        // Idling delivers the toast posted after the list was opened.
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.toast_save_success), ShadowToast.getTextOfLatestToast());
        // 保存结束后等待框关闭，界面回到空闲
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertFalse(waiting != null && waiting.isShowing());
        assertEquals(View.VISIBLE, activity.tvRecord.getVisibility());

        List<AudioFileBean> rows = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(1, rows.size());
        AudioFileBean row = rows.get(0);
        assertEquals(activity.recordId, (long) row.getAudioId());
        assertTrue(row.getTitle().startsWith("录音-"));
        File wav = new File(row.getFileLocalPath());
        assertTrue(wav.getName().endsWith(".wav"));
        // A canonical wav header is 44 bytes, so any larger file holds recorded samples.
        assertTrue(wav.length() > 44);
        assertEquals(wav.length(), row.getFileSize());
    }

    /** 录音、暂停后删除：本次录音的文件和行都没了 */
    @Test
    public void deletedTakeLeavesNoFile() throws Exception {
        RecordActivity activity = screen(1 << 20);
        RecordService service = record(activity);
        AppTestEnv.waitFor(() -> activity.recordSeconds >= 1);
        // Real time passes before the pause click.
        Thread.sleep(510);
        activity.ivPlayPause.performClick();
        ShadowLooper.idleMainLooper();
        // The pause command reaches the service with start id 3.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 3);
        ShadowLooper.idleMainLooper();
        // The path is read before deleting, so its absence can be checked afterwards.
        String path = service.filePath;
        Thread.sleep(510);
        activity.ivDel.performClick();
        activity.deleteDialog.findViewById(R.id.tv_dialog_confirm).performClick();
        // The delete command goes to the service with start id 4.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 4);
        ShadowLooper.idleMainLooper();
        assertFalse(new File(path).exists());
        assertTrue(DBAudioFileUtils.queryAllAudioFile().isEmpty());
    }

    /** 存储不足时服务到时长上限自己停止：录音存进本次的行，等待框关闭，下一段照常录 */
    @Test
    public void timeLimitedTakeIsSavedAndNextTakeRecords() throws Exception {
        // 22 块 × 4 KiB 可用，上限为 2 次计时（约 1 s）
        RecordActivity activity = screen(22);
        // One service instance, built without an intent, serves both takes.
        RecordService service = Robolectric.buildService(RecordService.class).create().get();
        for (int take = 0; take < 2; take++) {
            Thread.sleep(510);
            activity.ivPlayPause.performClick();
            ShadowLooper.idleMainLooper();
            service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
            ShadowLooper.idleMainLooper();
            // After the take starts, a further service intent carries the time limit in
            // "record_maxtime".
            Intent limit = shadowOf(app).getNextStartedService();
            assertEquals(2, limit.getLongExtra("record_maxtime", 0));
            // Passing the limit intent lets the service stop the take on its own.
            service.onStartCommand(limit, 0, 2);
            // Copied into a local so the wait below looks for this take's row and not the next
            // one's.
            long id = activity.recordId;
            AppTestEnv.waitFor(() -> DBAudioFileUtils.queryAllAudioFile().stream()
                    .anyMatch(r -> r.getAudioId() == id && r.getFileLocalPath() != null));
            Dialog waiting = ShadowDialog.getLatestDialog();
            assertFalse(waiting.isShowing());
            // idle must be true again, or the next loop iteration could not start a new take.
            assertTrue(activity.idle);
        }
        // 两段各录了约 1 s（16 kHz 单声道 1 s 为 32000 字节）
        List<AudioFileBean> rows = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(2, rows.size());
        for (AudioFileBean row : rows) {
            // 16000 bytes is half of 32000, so each row holds more than about 0.5 s.
            assertTrue(row.getFileSize() > 16000);
        }
    }

    /** 录下正弦波时录音页的波形柱有高度 */
    @Test
    public void recordedSineGivesWaveHeights() throws Exception {
        // Replaces microphone input with a generated sine wave.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int n;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
                // Writes 16-bit little-endian samples; i + 1 keeps every pair inside the buffer,
                // and n carries over between reads so the wave runs on without a break.
                for (int i = offset; i + 1 < offset + size; i += 2, n++) {
                    // A period of 16 samples at amplitude 16000, about half of full scale.
                    short s = (short) (16000 * Math.sin(Math.PI * n / 8));
                    data[i] = (byte) s;
                    data[i + 1] = (byte) (s >> 8);
                }
                return size;
            }
        });
        RecordActivity activity = screen(1 << 20);
        RecordService service = record(activity);
        AppTestEnv.waitFor(() -> activity.recordSeconds >= 1);
        // The shadow canvas records each drawn rect; a bar's height is its bottom minus its top.
        Canvas canvas = new Canvas();
        activity.audioView.draw(canvas);
        float highest = 0;
        for (int i = 0; i < shadowOf(canvas).getRectPaintHistoryCount(); i++) {
            highest = Math.max(highest, shadowOf(canvas).getDrawnRect(i).bottom - shadowOf(canvas).getDrawnRect(i).top);
        }
        // The tallest bar must exceed a quarter of the view's height.
        assertTrue("highest bar " + highest, highest > activity.audioView.getHeight() / 4f);
        // 暂停后删除：录音库回到空闲，下一个测试能再录
        service.pauseRecording();
        service.cancelRecording();
    }

    /**
     * registerStats takes the path, total blocks, free blocks and available blocks; freeBlocks
     * sets both of the last two.
     */
    private RecordActivity screen(int freeBlocks) {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CommonPrefs.putPref("record_format", ".wav");
        ShadowStatFs.registerStats(AppPathUtils.getSaveDirectory(), 1 << 20, freeBlocks, freeBlocks);
        return open();
    }

    private RecordActivity open() {
        screens.add(Robolectric.buildActivity(RecordActivity.class).setup());
        return screens.get(screens.size() - 1).get();
    }

    private RecordService record(RecordActivity activity) {
        activity.ivPlayPause.performClick();
        ShadowLooper.idleMainLooper();
        RecordService service = Robolectric.buildService(RecordService.class).create().get();
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        return service;
    }

    /** 空闲时按音量键：录音页不关闭，按键交给系统 */
    @Test
    public void volumeKeyKeepsScreenOpen() {
        // No permission is granted here, since open() skips screen().
        RecordActivity activity = open();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
    }

    /** 用户拒绝录音权限时不启动服务，而是弹出权限说明 */
    @Test
    public void withoutPermissionShowsPrompt() {
        // RECORD_AUDIO is never granted in this test.
        RecordActivity activity = open();
        activity.ivPlayPause.performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The denial is fed back by hand, as Robolectric does not answer the request.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        // null means the screen started no service.
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(activity.permissionDialog.isShowing());
    }
}
