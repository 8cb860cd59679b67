/*
 * Looks up the application's manifest meta-data bundle through PackageManager. A lookup failure, a
 * missing bundle or a missing key all yield an empty string, and non-string values such as numbers
 * come back through toString.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ChannelUtil {
    // 渠道名取自 manifest 的 UMENG_CHANNEL,没有时为空串
    public static String getChannel(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object channel = meta == null ? null : meta.get("UMENG_CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
