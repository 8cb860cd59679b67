/*
 * Runs rows through DBAudioFileUtils: insert, fill in file details by record id, rename, query and
 * delete. The row with user id -1 and audio id -1 is left out of queryAllAudioFile but returned by
 * queryDefaultAudioFile. That row also survives deleting the two other rows, so the final checks
 * expect an empty list and one default row.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBAudioFileUtils;

@RunWith(RobolectricTestRunner.class)
public class DBAudioFileUtilsTest {

    private static AudioFileBean bean(String title, String userId, long time) {
        AudioFileBean b = new AudioFileBean();
        b.setTitle(title);
        b.setUserId(userId);
        b.setCreateTime(time);
        b.setModifiedTime(time);
        return b;
    }

    @Test
    public void insertQueryRenameDelete() {
        AudioFileBean demo = bean("示例音频", "-1", 1);
        demo.setAudioId(-1L);
        DBAudioFileUtils.insertFile(demo);
        long older = DBAudioFileUtils.insertFile(bean("录音1", "tmp", 1000));
        long id = DBAudioFileUtils.insertFile(bean("录音2", "tmp", 2000));
        // insertFile returns the new row id, which is positive and larger for the later insert.
        assertTrue(older > 0 && id > older);

        DBAudioFileUtils.complementFileInfoByRecordId(id, 12, "a.mp3", 2048, "/sdcard/a.mp3");
        DBAudioFileUtils.updataTitle(id, "会议");
        List<AudioFileBean> all = DBAudioFileUtils.queryAllAudioFile();
        assertEquals(2, all.size());
        // Index 0 is the row inserted last, with time 2000, placed ahead of the row with time
        // 1000.
        AudioFileBean b = all.get(0);
        assertEquals(id, (long) b.getAudioId());
        assertEquals("会议", b.getTitle());
        assertEquals(12, b.getDuration());
        assertEquals(2048, b.getFileSize());
        assertEquals("/sdcard/a.mp3", b.getFileLocalPath());
        assertEquals("示例音频", DBAudioFileUtils.queryDefaultAudioFile().get(0).getTitle());

        // Each delete call removes one of the two rows, one by audio id and one by record id, and
        // leaves the default row in place.
        DBAudioFileUtils.deleteByAudioId(id);
        DBAudioFileUtils.delFileByRecordId(older);
        assertTrue(DBAudioFileUtils.queryAllAudioFile().isEmpty());
        assertEquals(1, DBAudioFileUtils.queryDefaultAudioFile().size());
    }
}
