// Stand-in for the maker's ad library (interstitial ad callbacks).
package cn.daltaro.zldkj.zldadlibrary.listener;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public interface InteractionADListener {
    void onAdLoad(int type, TTNativeExpressAd ttNativeExpressAd, UnifiedInterstitialAD unifiedInterstitialAD);

    void onAdError();

    void onAdShow();

    void onADClosed();

    void onAdClicked();
}
