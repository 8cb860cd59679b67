// Stand-in for the maker's ad library (splash ad callbacks).
package cn.daltaro.zldkj.zldadlibrary.listener;

public interface SplashADListener {
    void onAdError();

    void onADDismissed();

    void onAdClick();

    void onAdShow();

    void onAdSkip();

    void onAdTimeout();
}
