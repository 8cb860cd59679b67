/*
 * Renders a byte count with 1024-based units and two decimals; format is an alias for formatSize.
 */
package app.voice.common.lib.util;

import java.text.DecimalFormat;

public class FileSizeUtil {
    // 字节数 -> B/KB/MB/GB
    public static String formatSize(long bytes) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (bytes < 1024) {
            // Below 1024 bytes the raw integer is shown, for example "512B", and so is any
            // negative count.
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            // For example, 1536 bytes gives "1.50KB".
            return df.format(bytes / 1024d) + "KB";
        } else if (bytes < 1024 * 1024 * 1024) {
            return df.format(bytes / 1048576d) + "MB";
        }
        return df.format(bytes / 1073741824d) + "GB";
    }

    public static String format(long bytes) { return formatSize(bytes); }
}
