/*
 * Static string helpers for file names and extensions, duration text, full- and half-width
 * characters, first-letter case, null-tolerant equality and size formatting. Each method works
 * only on its arguments and keeps no state.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.text.DecimalFormat;

public class StringUtil {
    /**
     * isSpecialChar compares a whole string against these entries, so only a single-character
     * string can match.
     */
    public static final String[] SPECIAL_CHARS = {"$", "(", ")", "*", "+", ".", "[", "]", "?", "/", "^", "{", "}", "\\"};

    public static String getYenSign() {
        return "¥";
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static int length(CharSequence charSequence) {
        if (charSequence == null) {
            return 0;
        }
        return charSequence.length();
    }

    public static String getNameWithoutExtension(String path) {
        // The path must contain a dot: with none, lastIndexOf gives -1 and substring throws.
        return isEmpty(path) ? "" : path.substring(0, path.lastIndexOf("."));
    }

    public static String getExtension(String path) {
        // "a/b.MP3" gives "MP3" with its case kept; a path with no dot anywhere gives "aac".
        return isEmpty(path) ? "" : path.contains(".") ? path.substring(path.lastIndexOf(".") + 1) : "aac";
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Produces HH:MM:SS. "1:2:3" gives "01:02:03", two parts "75:5" give "00:15:05", with
     * minutes taken modulo 60 and no carry into hours, and a bare "5" is read as seconds.
     */
    public static String normalizeDuration(String duration) {
        if (TextUtils.isEmpty(duration)) {
            return "00:00:00";
        }
        String[] parts = duration.split(":");
        String hourText;
        int minute;
        int second;
        if (parts.length == 3) {
            int hour = NumberUtil.parseInt(parts[0]);
            // Hours below 10 get a leading zero. Hours above 99 keep all their digits.
            hourText = hour > 9 ? "" + hour : "0" + hour;
            minute = NumberUtil.parseInt(parts[1]) % 60;
            second = NumberUtil.parseInt(parts[2]);
        } else {
            minute = parts.length > 1 ? NumberUtil.parseInt(parts[0]) % 60 : 0;
            second = NumberUtil.parseInt(parts[parts.length > 1 ? 1 : 0]);
            hourText = "00";
        }
        return hourText + ":" + (minute > 9 ? "" + minute : "0" + minute) + ":" + (second > 9 ? "" + second : "0" + second);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isSpecialChar(String str) {
        for (int i = 0; i < SPECIAL_CHARS.length; i++) {
            if (str.equals(SPECIAL_CHARS[i])) {
                return true;
            }
        }
        return false;
    }

    public static String decapitalize(String str) {
        if (isEmpty(str) || !Character.isUpperCase(str.charAt(0))) {
            return str;
        }
        // Adding 32, the gap between ASCII upper and lower case, turns 'A' (65) into 'a' (97).
        return String.valueOf((char) (str.charAt(0) + 32)) + str.substring(1);
    }

    public static String reverse(String str) {
        int length = length(str);
        if (length <= 1) {
            return str;
        }
        // Only the first half is walked, each char swapping with its mirror. "abcde" swaps 0 with
        // 4 and 1 with 3, and the middle stays, giving "edcba". Null and one-char strings come
        // back as they are.
        int half = length >> 1;
        char[] charArray = str.toCharArray();
        for (int i = 0; i < half; i++) {
            char c = charArray[i];
            charArray[i] = charArray[(length - i) - 1];
            charArray[(length - i) - 1] = c;
        }
        return new String(charArray);
    }

    // full-width characters to half-width
    public static String toHalfWidth(String str) {
        if (isEmpty(str)) {
            return str;
        }
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            // 12288 is the ideographic space U+3000, which maps to an ASCII space.
            if (charArray[i] == 12288) {
                charArray[i] = ' ';
            } else if (65281 <= charArray[i] && charArray[i] <= 65374) {
                // U+FF01 to U+FF5E are the full-width forms of '!' to '~'; subtracting 65248 maps
                // full-width 'Ａ' (65313) to 'A' (65).
                charArray[i] = (char) (charArray[i] - 65248);
            } else {
                charArray[i] = charArray[i];
            }
        }
        return new String(charArray);
    }

    // half-width characters to full-width
    public static String toFullWidth(String str) {
        if (isEmpty(str)) {
            return str;
        }
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            if (charArray[i] == ' ') {
                charArray[i] = 12288;
            } else if ('!' <= charArray[i] && charArray[i] <= '~') {
                // This is the inverse of toHalfWidth: '!' to '~' shift up by 65248 into the
                // full-width block.
                charArray[i] = (char) (charArray[i] + 65248);
            } else {
                charArray[i] = charArray[i];
            }
        }
        return new String(charArray);
    }

    public static String capitalize(String str) {
        if (isEmpty(str) || !Character.isLowerCase(str.charAt(0))) {
            return str;
        }
        // Subtracting ' ' (32) turns 'a' (97) into 'A' (65).
        return String.valueOf((char) (str.charAt(0) - ' ')) + str.substring(1);
    }

    public static boolean contentEquals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        int length = a.length();
        if (length == b.length()) {
            // Two Strings use String.equals; any other CharSequence pair is compared one char at a
            // time once the lengths agree.
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            }
            for (int i = 0; i < length; i++) {
                if (a.charAt(i) != b.charAt(i)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static String stripExtension(String fileName) {
        if (fileName == null || fileName.length() <= 0) {
            return fileName;
        }
        // 46 is '.'. "a.b.mp3" gives "a.b", and ".mp3" gives "" because the dot sits at index 0.
        int dotIndex = fileName.lastIndexOf(46);
        return (dotIndex <= -1 || dotIndex >= fileName.length()) ? fileName : fileName.substring(0, dotIndex);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        // The length check lets regionMatches decide the rest, so "Abc" and "aBC" are equal but
        // "abc" and "abcd" are not.
        return a == b || (a != null && b != null && a.length() == b.length() && a.regionMatches(true, 0, b, 0, b.length()));
    }

    public static String getFileName(String path) {
        // With no '/', lastIndexOf gives -1 and the whole string is returned.
        return isEmpty(path) ? "" : path.substring(path.lastIndexOf("/") + 1);
    }

    public static boolean validatePasswordLength(String password, Context context) {
        // Both bounds are inclusive, 6 to 30. A null password throws, and a length outside the
        // range shows a short toast and returns false.
        if (password.length() >= 6 && password.length() <= 30) {
            return true;
        }
        Toast.makeText(context, "密码长度只能是6-" + 30 + "位", Toast.LENGTH_SHORT).show();
        return false;
    }

    public static String formatFileSize(int size) {
        // "#.00" always prints two decimals: 1536 bytes gives "1.50KB" and 1048576 gives "1.00MB".
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1048576) {
            return decimalFormat.format((((double) size) * 1.0d) / 1024.0d) + "KB";
        }
        return decimalFormat.format((((double) size) * 1.0d) / 1048576.0d) + "MB";
    }

    public static String getFileExtension(String path) { return getExtension(path); }
    public static String getSuffix(String path) { return getExtension(path); }
    public static String getCurrencySymbol() { return getYenSign(); }
}
