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
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.prefs.CommonPrefs;
import app.util.AppPathUtils;
import app.util.TimeUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.service.RecordService;
import cn.zenravio.recorder.voicetotext.ui.main.activity.MyAduioFileActivity;
import testsupport.AppTestEnv;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** 录音 → 停止保存：服务写出 wav，数据库行补全，界面提示并打开文件列表 */
    @Test
    public void recordThenSaveGivesSavedRow() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CommonPrefs.putPref("record_format", ".wav");
        ShadowStatFs.registerStats(AppPathUtils.getSaveDirectory(), 1 << 20, 1 << 20, 1 << 20);
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.tvRecord.getVisibility());
        assertEquals(View.GONE, activity.ivStop.getVisibility());

        activity.ivPlayPause.performClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("record_play_or_pasue", start.getStringExtra("record_cmdname"));
        RecordService service = Robolectric.buildService(RecordService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        AppTestEnv.waitFor(() -> activity.recordSeconds >= 1);
        assertEquals(View.VISIBLE, activity.ivStop.getVisibility());
        assertTrue(activity.tvFileName.getText().toString().startsWith("录音-"));
        assertEquals(TimeUtil.formatDuration(activity.recordSeconds), activity.tvTime.getText().toString());

        activity.ivStop.performClick();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(activity.recordId, stop.getLongExtra("save_recordid", 0));
        service.onStartCommand(stop, 0, 2);
        AppTestEnv.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyAduioFileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra(MyAduioFileActivity.KEY_FROM, -1));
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
        assertTrue(wav.length() > 44);
        assertEquals(wav.length(), row.getFileSize());
    }

    /** 用户拒绝录音权限时不启动服务，而是弹出权限说明 */
    @Test
    public void withoutPermissionShowsPrompt() {
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        activity.ivPlayPause.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(activity.permissionDialog.isShowing());
    }
}
