// Stand-in for the maker's ad library (full-screen video callbacks).
package cn.daltaro.zldkj.zldadlibrary.listener;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public interface FullScreenVideoADListener {
    void onADLoad(int type, TTFullScreenVideoAd ttFullScreenVideoAd, UnifiedInterstitialAD unifiedInterstitialAD);

    void onAdError();

    void onReward();

    void onVideoComplete();

    void onCached();

    void onAdShow();

    void onAdClicked();

    void onADClosed();
}
