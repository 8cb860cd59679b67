/*
 * Reads media metadata for a file path and also reports its extension and modification time. Each
 * read opens its own retriever through extract, and extractLong turns any failure into 0.
 */
package app.core.common.module.util;

import android.media.MediaMetadataRetriever;

import java.io.File;

import media.tools.util.file.FileCheckUtils;

/**
 * 媒体文件信息
 */
public class FileInfoUtil {
    /**
     * Returns null if the source cannot be opened or the key has no value. release runs in finally
     * so the retriever is freed on every path, and a failure in release is swallowed.
     */
    private static String extract(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Long.parseLong throws on null or non-numeric text, so a missing or unreadable value yields
     * 0.
     */
    private static long extractLong(String path, int key) {
        try {
            return Long.parseLong(extract(path, key));
        } catch (Exception e) {
            return 0;
        }
    }

    // 时长(秒),读不到为 0
    public static int getDuration(String path) {
        // The duration metadata is in milliseconds, and integer division truncates: 2999 ms
        // becomes 2 seconds.
        return (int) (extractLong(path, MediaMetadataRetriever.METADATA_KEY_DURATION) / 1000);
    }

    public static int getDurationSeconds(String path) { return getDuration(path); }

    // 格式即后缀
    public static String getFormat(String path) { return FileCheckUtils.getFileExtension(path); }

    public static long getModifiedTime(String path) { return new File(path).lastModified(); }

    public static long getBitrate(String path) {
        return extractLong(path, MediaMetadataRetriever.METADATA_KEY_BITRATE);
    }
}
