/*
 * Global audio-format lists and the download folder; CONVERT_FORMATS refers to the same array as
 * AUDIO_FORMATS, so a change to either shows in both.
 */
package app.constants;

import app.config.keys.StoragePaths;

/**
 * 全局常量
 */
public class AppConstants {
    // 可导入的音频格式(不带点)
    public static final String[] AUDIO_FORMATS = {"mp3", "wav", "aac", "m4a", "amr", "flac", "opus", "wma", "ogg"};
    // 波形编辑器支持的格式
    public static final String[] SUPPORTED_FORMATS = {"mp3", "wav", "aac", "m4a", "amr"};
    // 可转换的格式
    public static final String[] CONVERT_FORMATS = AUDIO_FORMATS;
    /**
     * Ends with a slash, so a file name can be appended directly.
     */
    public static final String DOWNLOAD_DIR = StoragePaths.SD_ROOT_DIR + "download/";
}
