/*
 * Decides whether ads should appear on a screen and hands each request to the ad library's
 * AdManager. showAdInContainer is the entry point. For non-VIP users, slot 6 loads an info-flow ad
 * into the given container, and slot 7 shows an interstitial, reward video or full-screen video,
 * depending on the type configured for that slot. Every show method checks check mode and the
 * ad-closed setting again before calling the library, so either setting suppresses ads even when a
 * slot is enabled. Only the info-flow listener acts on its callbacks, by filling or clearing the
 * container. A single instance is created lazily under a class-level lock.
 */
package app.ads.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.daltaro.zldkj.zldadlibrary.AdManager;
import cn.daltaro.zldkj.zldadlibrary.listener.FullScreenVideoADListener;
import cn.daltaro.zldkj.zldadlibrary.listener.InteractionADListener;
import cn.daltaro.zldkj.zldadlibrary.listener.NativeOneAdListener;
import cn.daltaro.zldkj.zldadlibrary.listener.RewardVideoADListener;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import app.settings.AppSettings;
import app.ads.config.data.model.AdConfigEntry;
import app.ads.config.data.cache.AdConfigs;

/**
 * 广告展示管理器。
 * <p>
 * 根据广告配置、VIP 状态和开关决定是否展示广告，并把信息流广告添加到传入容器。
 */
public class AdDisplayManager {

    /**
     * Public and assignable from outside, but getInstance only creates it when it is still null.
     */
    public static AdDisplayManager instance;

    /**
     * 获取单例实例
     */
    public static AdDisplayManager getInstance() {
        synchronized (AdDisplayManager.class) {
            if (instance == null) {
                instance = new AdDisplayManager();
            }
            return instance;
        }
    }

    /**
     * 根据广告配置展示广告
     * <p>
     * 广告位 6 可用时在容器内展示信息流广告；广告位 7 可用时按其配置的类型展示广告。
     *
     * @param activity  Activity
     * @param container 广告容器
     */
    public void showAdInContainer(Activity activity, ViewGroup container) {
        // 非 VIP 且广告位开关打开时才展示
        if (!AppSettings.isBvip() && (AdConfigs.isEnabled(6))) {
            // The slot 6 request runs before the slot 7 check, so one call can request two ads.
            showInfoFlowAd(activity, container);
        }

        if (!AppSettings.isBvip() && (AdConfigs.isEnabled(7))) {
            // The slot can report enabled without a stored entry, so the null check prevents a
            // crash.
            AdConfigEntry entry = AdConfigs.getEntry(7);
            if (entry != null) {
                showAdByType(activity, entry.getAdType());
            }
        }


    }

    /**
     * 根据配置展示广告
     * <p>
     * 内部根据 adType 分发，开发者无需自行判断插屏还是激励视频。
     *
     * @param activity Activity
     * @param adType   广告类型
     */
    private void showAdByType(Activity activity, String adType) {
        // Constants are compared first, so a null or unrecognised adType falls through to the
        // interstitial branch.
        if ("video_incentive".equals(adType)) {
            showRewardVideoAd(activity);
        } else if ("video_full".equals(adType)) {
            showFullScreenVideoAd(activity);
        } else if ("insert".equals(adType)) {
            showInterstitialAd(activity);
        } else {
            // 兜底：未知类型按插屏展示
            showInterstitialAd(activity);
        }
    }



    /**
     * 展示插屏广告
     * <p>
     * 内部检测：checkMode、广告关闭
     */
    private void showInterstitialAd(Activity activity) {
        // Check mode suppresses the ad before any listener is built or the library is called.
        if (AppSettings.isCheckMode()) {
            return;
        }
        if (AppSettings.isAdClosed()) {
            return;
        }
        // Every callback is empty, so a load failure or close has no effect in this class.
        InteractionADListener adListener= new InteractionADListener() {
            @Override
            public void onAdLoad(int pageType, TTNativeExpressAd ttNativeExpressAd, UnifiedInterstitialAD unifiedInterstitialAD) {

            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onAdError() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

        };
        AdManager.getInstance().showInsertAd(activity, 1, adListener);
    }

    /**
     * 展示激励视频广告
     * <p>
     * 内部检测：checkMode、广告关闭
     */
    private void showRewardVideoAd(Activity activity) {
        if (AppSettings.isCheckMode()) {
            return;
        }
        if (AppSettings.isAdClosed()) {
            return;
        }
        // Every callback is empty, including onReward, so completion and reward events have no
        // effect here.
        RewardVideoADListener adListener= new RewardVideoADListener() {
            @Override
            public void onADLoad(int pageType, TTRewardVideoAd mTTRewardVideoAd, RewardVideoAD rewardVideoAD) {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onAdError() {

            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onReward() {

            }

            @Override
            public void onCached() {

            }
        };
        // The result is reported only through the listener above, whose callbacks do nothing.
        AdManager.getInstance().showVideoAd(activity, 1, adListener);
    }

    /**
     * 展示信息流广告，加载成功后放入 container
     * <p>
     * 适用广告位：6
     * <p>
     * 内部检测：checkMode、广告关闭
     *
     * @param activity  Activity
     * @param container 本次调用的广告容器，加载较晚的广告也放回这里
     */
    private void showInfoFlowAd(Activity activity, final ViewGroup container) {
        if (AppSettings.isCheckMode()) {
            return;
        }
        if (AppSettings.isAdClosed()) {
            return;
        }
        // The listener keeps a reference to this call's container, so an ad that loads late still
        // lands in the container passed here.
        NativeOneAdListener adListener= new NativeOneAdListener() {
            @Override
            public void onAdLoadSuccess(View adView) {
                // Old views are removed first, so repeated loads leave a single ad in the
                // container.
                container.removeAllViews();
                container.addView(adView);
                // The container is shown only on success, so a failed load leaves its visibility
                // as it was.
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadErro() {

            }

            @Override
            public void onDislikeSelected() {
                // Dismissing the ad empties the container but does not change its visibility.
                container.removeAllViews();
            }
        };
        // No slot number is passed here; the container and listener are the only inputs.
        AdManager.getInstance().showInfoFlowAd(activity, adListener);
    }

    /**
     * 展示全屏视频广告
     * <p>
     * 内部检测：checkMode、广告关闭
     */
    private void showFullScreenVideoAd(Activity activity) {
        if (AppSettings.isCheckMode()) {
            return;
        }
        if (AppSettings.isAdClosed()) {
            return;
        }
        // As with the other video listener, every callback is empty.
        FullScreenVideoADListener adListener= new FullScreenVideoADListener() {
            @Override
            public void onADLoad(int pageType, TTFullScreenVideoAd mTTFullScreenVideoAd, UnifiedInterstitialAD mUnifiedInterstitialAD) {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onAdError() {

            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onReward() {

            }

            @Override
            public void onCached() {

            }
        };
        AdManager.getInstance().showFullScreenVideoAd(activity, adListener);
    }

}
