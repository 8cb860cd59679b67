// Stand-in for the app's Umeng share wrapper: no share service is available, so nothing is shared.
package app.base.lib.voice.util;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareUtil {
    public static void shareText(Activity activity, String text, SHARE_MEDIA platform) {
    }
}
