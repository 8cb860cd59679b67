/*
 * Drives the all-files browser under Robolectric with from-type 5. The first test lays out a
 * storage tree, walks into a folder, imports a wav, then checks the new database row and the
 * screen started next. The second test posts a reload event on the shared bus and expects the
 * current directory to be listed again. The helpers names and row read the activity's fileList and
 * RecyclerView directly, so both assume list indexes match adapter positions.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.filepicker.model.FileItem;
import app.data.token.PageReloadEvent;
import app.lib.core.voice.widget.filemanager.FileViewHolder;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;
import base.event.EventBuilder;
import cn.zenravio.recorder.voicetotext.R;
import testsupport.AppTestEnv;

/** “所有文件”页：浏览存储目录、导入音频，以及别的页面保存文件后重新列出当前目录 */
@RunWith(RobolectricTestRunner.class)
public class AllAudioFileActivityTest {

    @Rule
    public final AppTestEnv env = new AppTestEnv();

    /** 从存储根目录列出文件夹和音频，进入文件夹，把其中的音频导入“我的音频” */
    @Test
    public void browseIntoFolderAndImportAudio() throws Exception {
        // The returned path is kept so the imported copy's byte length can be compared with the
        // source.
        String song = AppTestEnv.audio("Music/song.wav", 1);
        // A non-audio file at the storage root, so the test can check that the listing leaves it
        // out.
        new File(Environment.getExternalStorageDirectory(), "notes.txt").createNewFile();
        Intent intent = AppTestEnv.intent(AllAudioFileActivity.class)
                .putExtra(AllAudioFileActivity.KEY_FROM_TYPE, 5);
        AllAudioFileActivity a = Robolectric.buildActivity(AllAudioFileActivity.class, intent).setup().get();
        // At the root the breadcrumb adapter holds one entry; entering Music adds a second.
        assertEquals(1, a.titleAdapter.getItemCount());
        List<String> names = names(a.fileList);
        assertTrue(names.contains("Music"));
        assertFalse(names.contains("notes.txt"));

        // row lays out the list first, so the holder for Music exists before it is clicked.
        env.click(row(a, "Music").itemView);
        assertEquals(2, a.titleAdapter.getItemCount());
        assertEquals(List.of("song.wav"), names(a.fileList));

        FileViewHolder songRow = row(a, "song.wav");
        assertEquals("导入", songRow.actionView.getText().toString());
        env.click(songRow.actionView);
        // The import row is written only after the dialog is confirmed; "song.wav" becomes the
        // title "导入-song", without its extension.
        env.click(a.dialog.findViewById(R.id.tv_dialog_confirm));

        List<AudioFileBean> rows = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(1, rows.size());
        assertEquals("导入-song", rows.get(0).getTitle());
        // Equal lengths show that the stored path holds the whole content of the source file.
        assertEquals(new File(song).length(), new File(rows.get(0).getFileLocalPath()).length());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyAduioFileActivity.class.getName(), next.getComponent().getClassName());
        // The import hands the my-audio list the from-code 2.
        assertEquals(2, next.getIntExtra(MyAduioFileActivity.KEY_FROM, -1));
    }

    /** 剪辑保存后发出的 PageReloadEvent("AllAudioFileActivity") 让“所有文件”重新列出当前目录 */
    @Test
    public void editSaveRelistsAllFiles() throws Exception {
        Intent intent = AppTestEnv.intent(AllAudioFileActivity.class).putExtra(AllAudioFileActivity.KEY_FROM_TYPE, 5);
        AllAudioFileActivity a = Robolectric.buildActivity(AllAudioFileActivity.class, intent).setup().get();
        assertFalse(names(a.fileList).contains("cut.wav"));
        AppTestEnv.audio("cut.wav", 1);
        EventBuilder.getInstance().post(new PageReloadEvent("AllAudioFileActivity"));
        // Idling lets the bus delivery and the relisting it triggers run before the new file is
        // looked for.
        env.idle();
        assertTrue(names(a.fileList).contains("cut.wav"));
    }

    /**
     * Keeps names of items whose type is 0 and skips all other types; in the first test both the
     * Music folder and song.wav pass this filter.
     */
    private static List<String> names(List<FileItem> items) {
        List<String> names = new ArrayList<>();
        for (FileItem item : items) {
            if (item.getItemType() == 0) names.add(item.getName());
        }
        return names;
    }

    /**
     * A 1000×4000 layout makes the RecyclerView bind holders for the visible rows; a row that was
     * not laid out yields null from findViewHolderForAdapterPosition. A name missing from fileList
     * throws AssertionError carrying that name.
     */
    private static FileViewHolder row(AllAudioFileActivity a, String name) {
        a.recyclerView.measure(0, 0);
        a.recyclerView.layout(0, 0, 1000, 4000);
        for (int i = 0; i < a.fileList.size(); i++) {
            if (name.equals(a.fileList.get(i).getName())) {
                return (FileViewHolder) a.recyclerView.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError(name);
    }
}
