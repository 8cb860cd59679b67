// Stand-in for Umeng share/auth: no third-party sign-in is ever held, so removing one completes at once.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onComplete(platform, 1, Collections.emptyMap());
    }
}
