/*
 * Resolves the app's storage folders under app-specific external storage, falling back to internal
 * files storage when external storage is unavailable. Each folder is created on lookup and
 * returned with a trailing slash. Several getters are alternate names for the same folder.
 */
package app.util;

import android.content.Context;

import java.io.File;

import app.voice.base.core.AppContext;

/**
 * 软件的存储目录,均以 / 结尾,不存在时创建
 */
public class AppPathUtils {
    private static String dir(String sub) {
        Context context = AppContext.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        // An empty sub means the root itself. mkdirs runs on every lookup and returns false when
        // the folder already exists, so its result is not used.
        File dir = sub.isEmpty() ? root : new File(root, sub);
        dir.mkdirs();
        // For example, a root of /x/files with sub "audio" gives /x/files/audio/.
        return dir.getPath() + "/";
    }

    public static String getAppDir() { return dir(""); }
    public static String getBasePath() { return dir(""); }
    // 用户的音频(导入、转换、录音)
    public static String getAudioDir() { return dir("audio"); }
    public static String getSaveDirectory() { return getAudioDir(); }
    public static String getExportDirectory() { return getAudioDir(); }
    public static String getTempDir() { return dir("temp"); }
    public static String getTempDirectory() { return getTempDir(); }
    // 录音的 PCM 分段
    public static String getRecordDirectory() { return dir("record"); }
}
