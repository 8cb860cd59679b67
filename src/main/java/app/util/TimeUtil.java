/*
 * Formats epoch milliseconds as a calendar date, and second or millisecond counts as clock-style
 * or Chinese-unit durations. formatTime delegates to formatDate, formatSeconds and formatPosition
 * delegate to formatDuration, and formatMillis builds on splitTime. All numeric formatting uses
 * Locale.CHINA.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时长的格式化
 */
public class TimeUtil {
    // 日期 yyyy-MM-dd,每日一次的广告判断按此比较
    public static String formatDate(long millis) {
        // A new formatter is created on each call, so no SimpleDateFormat (which is not
        // thread-safe) is shared between callers. The date uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    public static String formatTime(long millis) { return formatDate(millis); }

    // 秒 -> HH:mm:ss
    public static String formatDuration(long seconds) {
        // Hours are not capped at 24. For example, 90061 seconds gives "25:01:01".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    // ffmpeg -ss/-to 用的 HH:mm:ss
    public static String formatSeconds(long seconds) { return formatDuration(seconds); }

    // 秒 -> N时N分N秒,0 时为空串
    public static String formatDurationText(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        long h = seconds / 3600, m = seconds % 3600 / 60;
        // Minutes appear whenever hours do, even when they are zero. For example, 3605 gives
        // "1时0分5秒", 65 gives "1分5秒" and 5 gives "5秒".
        return (h > 0 ? h + "时" : "") + (h > 0 || m > 0 ? m + "分" : "") + seconds % 60 + "秒";
    }

    // 毫秒 -> mm:ss,满一小时为 HH:mm:ss
    public static String formatDurationShort(long millis) {
        long s = millis / 1000;
        // The sub-second part is truncated. For example, 65000 ms gives "01:05" and 3600000 ms
        // gives "01:00:00".
        return s >= 3600 ? formatDuration(s) : String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    // 毫秒 -> HH:mm:ss.SSS
    public static String formatMillis(long millis) {
        int[] t = splitTime(millis);
        return String.format(Locale.CHINA, "%02d:%02d:%02d.%03d", t[0], t[1], t[2], t[3]);
    }

    /**
     * Milliseconds are truncated to whole seconds before formatting.
     */
    public static String formatPosition(long millis) { return formatDuration(millis / 1000); }

    // 毫秒 -> {时, 分, 秒, 毫秒}
    public static int[] splitTime(long millis) {
        // Hours are not wrapped at 24. For example, 3723004 ms gives {1, 2, 3, 4}, which
        // formatMillis renders as "01:02:03.004".
        return new int[]{(int) (millis / 3600000), (int) (millis / 60000 % 60), (int) (millis / 1000 % 60), (int) (millis % 1000)};
    }
}
