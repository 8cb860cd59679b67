// Stand-in for the maker's ad library (rewarded video callbacks).
package cn.daltaro.zldkj.zldadlibrary.listener;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public interface RewardVideoADListener {
    void onADLoad(int type, TTRewardVideoAd ttRewardVideoAd, RewardVideoAD rewardVideoAD);

    void onAdError();

    void onReward();

    void onVideoComplete();

    void onCached();

    void onAdShow();

    void onAdClicked();

    void onADClosed();
}
