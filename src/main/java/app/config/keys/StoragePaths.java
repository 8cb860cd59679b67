/*
 * Public storage folders under the external storage root, each ending with a slash, such as
 * root/Music/语音转换文字/, so file names can be appended directly.
 */
package app.config.keys;

import android.os.Environment;

/**
 * 公共存储目录(以 / 结尾)
 */
public class StoragePaths {
    // 导出的音频与 MediaStore 的 Music/语音转换文字 一致
    public static final String SD_ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_MUSIC + "/语音转换文字/";
    public static final String TRANSCRIPT_DIR = Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOCUMENTS + "/语音转换文字/";
}
