// Stand-in for the Pangle ad SDK type (never loaded here).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void showFullScreenVideoAd(Activity activity);
}
