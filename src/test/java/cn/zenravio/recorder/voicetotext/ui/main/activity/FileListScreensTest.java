/*
 * Opens two list screens the way the main page does: the my-audio list with a saved row, and the
 * file picker with its source tabs. The last test feeds a scanned entry that has only a uri
 * straight into onFilesLoaded, imports it, and checks the saved copy's extension.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import app.prefs.UserPrefs;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.zenravio.recorder.voicetotext.R;
import testsupport.AppTestEnv;

/** 我的音频、选择文件两个列表页按 App 的入口打开 */
@RunWith(RobolectricTestRunner.class)
public class FileListScreensTest {

    @Rule
    public final AppTestEnv env = new AppTestEnv();

    @Test
    public void myAudioListShowsSavedRecords() {
        // A row inserted straight into the database, which the list must show.
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId("u1");
        bean.setTitle("周会录音");
        bean.setCreateTime(System.currentTimeMillis());
        DBAudioFileUtils.insertFile(bean);
        // From-code 0 is what the main page passes when opening this list.
        Intent intent = AppTestEnv.intent(MyAduioFileActivity.class).putExtra(MyAduioFileActivity.KEY_FROM, 0);
        MyAduioFileActivity a = Robolectric.buildActivity(MyAduioFileActivity.class, intent).setup().get();

        assertEquals("我的音频", a.tvNavigationBarCenter.getText().toString());
        // With a row present, the empty placeholder stays hidden.
        assertEquals(View.GONE, a.llContainerEmpty.getVisibility());
        assertEquals(1, a.adapter.getData().size());
        assertEquals("周会录音", a.adapter.getData().get(0).getTitle());
    }

    @Test
    public void selectFileOpensWithItsSourceTabs() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // From-type 5 is the value the main page's import entry passes.
        Intent intent = AppTestEnv.intent(SelecFileActivity.class).putExtra(SelecFileActivity.KEY_FROM_TYPE, 5);
        SelecFileActivity a = Robolectric.buildActivity(SelecFileActivity.class, intent).setup().get();
        assertEquals("全部文件", a.tvNavigationBarRight.getText().toString());
        assertEquals("手机上常用的音频文件", a.tvHit.getText().toString());

        // Switching tabs updates the hint text and moves selectedTab to the tab clicked.
        env.click(a.tvWx);
        assertEquals("微信好友发过来的音频文件", a.tvHit.getText().toString());
        assertEquals(a.tvWx, a.selectedTab);
    }

    /** 导入只有 URI 的条目（Android 11 起扫描应用目录得到）：复制出的文件保留 .wav 扩展名 */
    @Test
    public void uriOnlyEntryImportKeepsItsExtension() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A non-empty token is stored before importing.
        UserPrefs.putPref(UserPrefs.TOKEN, "t");
        LocalAudioFileBean bean = new LocalAudioFileBean();
        bean.name = "语音";
        // The entry carries a name without an extension and a uri, and no file path, so the
        // extension can only come from the uri.
        bean.uri = Uri.fromFile(new File(AppTestEnv.audio("语音.wav", 1)));
        Intent intent = AppTestEnv.intent(SelecFileActivity.class).putExtra(SelecFileActivity.KEY_FROM_TYPE, 5);
        SelecFileActivity a = Robolectric.buildActivity(SelecFileActivity.class, intent).setup().get();
        ArrayList<LocalAudioFileBean> scanned = new ArrayList<>();
        scanned.add(bean);
        // Calling onFilesLoaded directly replaces the device scan with this one entry.
        a.onFilesLoaded(scanned);
        // Laying out the list binds the holder at position 0 so its import button can be clicked.
        a.recyclerView.measure(0, 0);
        a.recyclerView.layout(0, 0, 1000, 4000);
        env.click(a.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_btn_import));
        env.click(a.importDialog.findViewById(R.id.tv_dialog_confirm));

        String saved = DBAudioFileUtils.queryAllAudioFile().get(0).getFileLocalPath();
        // The saved path is the failure message, making a wrong extension visible.
        assertTrue(saved, saved.endsWith(".wav") && new File(saved).length() > 0);
    }
}
