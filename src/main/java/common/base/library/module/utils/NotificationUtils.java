/*
 * Two Android version checks for building notifications: the first holds from API 17 (Jelly Bean
 * MR1) up, the second from API 26 up.
 */
package common.base.library.module.utils;

import android.os.Build;

public class NotificationUtils {
    // 自定义通知布局自带计时,不显示通知时间
    public static boolean hideNotificationTime() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    // 通知渠道与 colorized 从 API 26 起
    public static boolean isColorizedSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
