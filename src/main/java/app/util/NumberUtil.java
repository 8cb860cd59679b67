/*
 * Parses an int after trimming. Null, empty, non-numeric or out-of-range text all give 0, so 0
 * cannot signal failure.
 */
package app.util;

public class NumberUtil {
    // 解析失败返回 0
    public static int parseInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
