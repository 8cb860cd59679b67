/*
 * Tests the ⋯ menu in the my-audio list. save inserts rows straight into the database, and more
 * lays out the list and clicks the ⋯ of the row with a given title. One test opens the list from
 * the main page and converts a file's format; the other exports a flac file to the file manager
 * and checks the exported name and size.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.arthenica.mobileffmpeg.FFmpeg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.config.keys.StoragePaths;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import cn.zenravio.recorder.voicetotext.R;
import testsupport.AppTestEnv;

/** 我的音频里文件的 ⋯ 菜单 */
@RunWith(RobolectricTestRunner.class)
public class MyAduioFileActivityTest {

    @Rule
    public final AppTestEnv env = new AppTestEnv().backend();

    /** 从首页打开我的音频（首页留在下面），把两个 wav 之一转格式：只多一行 */
    @Test
    public void convertFromMainPageAddsOneRow() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        save("会议", AppTestEnv.audio("会议.wav", 1));
        save("课堂", AppTestEnv.audio("课堂.wav", 1));
        // The main page is built, used to open the list, then paused and stopped so it stays
        // underneath as on a device.
        ActivityController<MainPageActivity> main = Robolectric.buildActivity(MainPageActivity.class).setup();
        env.idle();
        env.click(main.get().findViewById(R.id.ll_function_my_music));
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop();
        MyAduioFileActivity a = Robolectric.buildActivity(MyAduioFileActivity.class, intent).setup().get();

        more(a, "课堂");
        env.click(a.morePopup.switchFormatLayout);
        // Picks the left button of the most recent dialog, the format choice shown by the
        // switch-format entry.
        env.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_left_btn));
        // Two saved rows plus one converted file gives 3, and the adapter must hold the same 3
        // with no duplicate.
        assertEquals(3, DBAudioFileUtils.queryAllAudioFile().size());
        assertEquals(3, a.adapter.getData().size());
    }

    /** 导出 flac 文件到文件管理：导出的文件名保留 “.flac” */
    @Test
    public void exportedFlacKeepsItsDot() throws Exception {
        String wav = AppTestEnv.audio("课堂.wav", 1);
        File flac = new File(wav.replace(".wav", ".flac"));
        // -y lets FFmpeg overwrite; the output extension alone makes it encode flac.
        FFmpeg.execute(new String[]{"-y", "-i", wav, flac.getPath()});
        save("课堂", flac.getPath());
        Intent intent = AppTestEnv.intent(MyAduioFileActivity.class).putExtra(MyAduioFileActivity.KEY_FROM, 0);
        MyAduioFileActivity a = Robolectric.buildActivity(MyAduioFileActivity.class, intent).setup().get();

        more(a, "课堂");
        env.click(a.morePopup.exportLayout);
        env.click(a.morePopup.exportPopup.contentView.findViewById(R.id.ll_file_manger));
        env.click(a.morePopup.exportPopup.exportDialog.findViewById(R.id.tv_dialog_confirm));
        // The exported name is the title followed by ".flac", dot included.
        File exported = new File(StoragePaths.SD_ROOT_DIR + "课堂.flac");
        // Same length as the source flac, so the export is a full copy.
        assertEquals(flac.length(), exported.length());
        assertTrue(a.pathDialog.isShowing());
    }

    /**
     * Every row gets user id "u1" and the current time as its creation time.
     */
    private static void save(String title, String path) {
        AudioFileBean bean = new AudioFileBean();
        bean.setUserId("u1");
        bean.setTitle(title);
        bean.setFileLocalPath(path);
        bean.setCreateTime(System.currentTimeMillis());
        DBAudioFileUtils.insertFile(bean);
    }

    /** 点某一行的 ⋯ */
    private void more(MyAduioFileActivity a, String title) throws InterruptedException {
        a.recyclerView.measure(0, 0);
        a.recyclerView.layout(0, 0, 1000, 4000);
        for (int i = 0; i < a.adapter.getData().size(); i++) {
            if (title.equals(a.adapter.getData().get(i).getTitle())) {
                env.click(a.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_more));
                return;
            }
        }
        throw new AssertionError(title);
    }
}
