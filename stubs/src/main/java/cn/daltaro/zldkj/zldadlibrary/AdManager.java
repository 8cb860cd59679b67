// Stand-in for the maker's ad library (cn.daltaro.zldkj.zldadlibrary): no ad is ever available, so every call reports its error at once.
package cn.daltaro.zldkj.zldadlibrary;

import android.app.Activity;
import android.widget.FrameLayout;

import cn.daltaro.zldkj.zldadlibrary.listener.FullScreenVideoADListener;
import cn.daltaro.zldkj.zldadlibrary.listener.InteractionADListener;
import cn.daltaro.zldkj.zldadlibrary.listener.NativeOneAdListener;
import cn.daltaro.zldkj.zldadlibrary.listener.RewardVideoADListener;
import cn.daltaro.zldkj.zldadlibrary.listener.SplashADListener;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showSplashAd(Activity activity, int type, FrameLayout container, SplashADListener listener) {
        listener.onAdError();
    }

    public void showInsertAd(Activity activity, int type, InteractionADListener listener) {
        listener.onAdError();
    }

    public void showVideoAd(Activity activity, int type, RewardVideoADListener listener) {
        listener.onAdError();
    }

    public void showFullScreenVideoAd(Activity activity, FullScreenVideoADListener listener) {
        listener.onAdError();
    }

    public void loadFullScreenVideoAd(Activity activity, FullScreenVideoADListener listener) {
        listener.onAdError();
    }

    public void showInfoFlowAd(Activity activity, NativeOneAdListener listener) {
        listener.onAdLoadErro();
    }

    public void showInfoFlowAd(Activity activity, NativeOneAdListener listener, int widthDp, int heightDp) {
        listener.onAdLoadErro();
    }
}
