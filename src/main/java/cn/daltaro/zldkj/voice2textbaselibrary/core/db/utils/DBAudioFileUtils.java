/*
 * Static SQLite access for the local audio table. An open helper, built on demand, creates the
 * table on first use, and the insert, query, delete and update helpers map AudioFileBean fields to
 * columns. Rows whose user_id is "-1" are sample audio; the two queries split the table on that
 * value and both sort newest first. Every call goes through db(), which rebuilds the helper when
 * the app context object changes.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.voice.base.core.AppContext;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

/**
 * 本地音频记录表（SQLite）
 */
public class DBAudioFileUtils {
    private static final String TABLE = "audio_file";
    // 内置示例音频的 userId
    private static final String DEFAULT_USER = "-1";
    /**
     * Rebuilt whenever AppContext returns a different context object from the one it was built
     * with.
     */
    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    /**
     * Synchronized so two threads cannot both build a helper. The schema version is 1 and
     * onUpgrade is empty, so raising the version alone would leave an existing table unchanged.
     */
    private static synchronized SQLiteDatabase db() {
        Context context = AppContext.getContext();
        // Compared by identity, not by equals.
        if (helper == null || helperContext != context) {
            helperContext = context;
            helper = new SQLiteOpenHelper(context, "audio_file.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // AUTOINCREMENT ids never reuse the ids of deleted rows.
                    db.execSQL("CREATE TABLE " + TABLE + " (audio_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,"
                            + " create_time INTEGER, modified_time INTEGER, title TEXT, file_size INTEGER, duration INTEGER,"
                            + " upload_cloud_status INTEGER, file_name TEXT, file_local_path TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        // Opens or creates the file, running onCreate the first time.
        return helper.getWritableDatabase();
    }

    /** 插入（同 id 则替换），返回行 id */
    public static long insertFile(AudioFileBean bean) {
        ContentValues v = new ContentValues();
        // A null id is left out so SQLite assigns the next one. A set id replaces that whole row:
        // inserting a bean with audioId 5 overwrites row 5, and any field left at its default
        // becomes 0 or null.
        if (bean.getAudioId() != null) {
            v.put("audio_id", bean.getAudioId());
        }
        v.put("user_id", bean.getUserId());
        v.put("create_time", bean.getCreateTime());
        v.put("modified_time", bean.getModifiedTime());
        v.put("title", bean.getTitle());
        v.put("file_size", bean.getFileSize());
        v.put("duration", bean.getDuration());
        v.put("upload_cloud_status", bean.getUploadCloudStatus());
        v.put("file_name", bean.getFileName());
        v.put("file_local_path", bean.getFileLocalPath());
        // Returns -1 if the insert fails.
        return db().insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** 用户的音频（不含示例音频），新的在前 */
    public static List<AudioFileBean> queryAllAudioFile() {
        // Rows with a null user_id match neither query, because any SQL comparison with NULL is
        // never true.
        return query("user_id != ?");
    }

    /** 示例音频 */
    public static List<AudioFileBean> queryDefaultAudioFile() {
        return query("user_id = ?");
    }

    private static List<AudioFileBean> query(String where) {
        List<AudioFileBean> list = new ArrayList<>();
        // Both where clauses take the single DEFAULT_USER argument. Ties on create_time put the
        // larger id first, and the cursor closes when the block ends, even on an exception.
        try (Cursor c = db().query(TABLE, null, where, new String[]{DEFAULT_USER}, null, null, "create_time DESC, audio_id DESC")) {
            while (c.moveToNext()) {
                AudioFileBean b = new AudioFileBean();
                // getColumnIndexOrThrow throws if a column is missing instead of reading a wrong
                // one.
                b.setAudioId(c.getLong(c.getColumnIndexOrThrow("audio_id")));
                b.setUserId(c.getString(c.getColumnIndexOrThrow("user_id")));
                b.setCreateTime(c.getLong(c.getColumnIndexOrThrow("create_time")));
                b.setModifiedTime(c.getLong(c.getColumnIndexOrThrow("modified_time")));
                b.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                b.setFileSize(c.getLong(c.getColumnIndexOrThrow("file_size")));
                b.setDuration(c.getInt(c.getColumnIndexOrThrow("duration")));
                b.setUploadCloudStatus(c.getInt(c.getColumnIndexOrThrow("upload_cloud_status")));
                b.setFileName(c.getString(c.getColumnIndexOrThrow("file_name")));
                b.setFileLocalPath(c.getString(c.getColumnIndexOrThrow("file_local_path")));
                list.add(b);
            }
        }
        // An empty table yields an empty list, never null.
        return list;
    }

    public static void deleteByAudioId(Long audioId) {
        // A null id becomes the text "null", which matches no row.
        db().delete(TABLE, "audio_id = ?", new String[]{String.valueOf(audioId)});
    }

    public static void delFileByRecordId(Long recordId) {
        // Same as deleteByAudioId, since the record id is the audio id.
        deleteByAudioId(recordId);
    }

    public static void updataTitle(long audioId, String title) {
        ContentValues v = new ContentValues();
        v.put("title", title);
        // Only a title change stamps modified_time; complementFileInfoByRecordId leaves it as it
        // was.
        v.put("modified_time", System.currentTimeMillis());
        update(audioId, v);
    }

    /** 录音结束后补全时长（秒）、文件名、大小与路径 */
    public static void complementFileInfoByRecordId(long id, int duration, String fileName, long size, String path) {
        // Fills the fields unknown when the row was first inserted and leaves the title and times
        // untouched.
        ContentValues v = new ContentValues();
        v.put("duration", duration);
        v.put("file_name", fileName);
        v.put("file_size", size);
        v.put("file_local_path", path);
        update(id, v);
    }

    private static void update(long audioId, ContentValues v) {
        // An id with no matching row updates nothing and raises no error.
        db().update(TABLE, v, "audio_id = ?", new String[]{String.valueOf(audioId)});
    }
}
