/*
 * Decides when and which ads to show, using one shared instance, per-location switches from
 * AdConfigs and the user's VIP, ad-free and ad-skip flags from AppSettings. showLaunchAds and
 * showOnResumeAds request interstitial, info-flow and full-screen ads through AdManager, and
 * location 5 through AdLoader. Loaded results are kept in fields: nativeAdView holds the latest
 * info-flow view, and fullScreenVideoAd holds a preloaded video that showCachedFullScreenVideo
 * plays once and clears. showTimedAd reads the location 4 config and uses lastAdTime, which
 * showLaunchAds sets, to decide whether to show a recovery ad. The reward, interstitial-shown and
 * video-complete callbacks of the three show-then-reward methods go through handleReward.
 */
package app.ads.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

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

import app.ui.holder.AdLoadedEvent;
import app.ui.holder.AdRemovedEvent;
import app.ui.holder.AdEmptyEvent;
import app.settings.AppSettings;
import app.ads.config.data.cache.AdConfigs;
import app.ads.config.AdConfigReader;
import app.ads.config.model.AdConfigItem;
import app.ads.config.data.model.AdConfigEntry;
import app.ads.loader.AdLoader;
import app.ads.dialog.InfoFlowDialog;
import app.core.event.AdEventDispatcher;
import base.event.EventBuilder;

/**
 * Fields below carry state from one call to the next, so the methods behave as intended only when
 * callers share the single instance returned by getInstance.
 */
public class LaunchAdManager {
    /**
     * Created lazily by getInstance and never reset in this class.
     */
    public static LaunchAdManager instance;
    public boolean rewardVideoShown;
    public boolean interstitialShown;
    public boolean fullScreenShown;
    /**
     * Set only by loadFullScreenVideo's onADLoad when type is 1, and cleared by
     * showCachedFullScreenVideo after playing it. Null means nothing is cached, which makes
     * showOnResumeAds try to load one.
     */
    public TTFullScreenVideoAd fullScreenVideoAd = null;
    /**
     * Epoch milliseconds of the latest showLaunchAds call. Zero until then, and showTimedAd treats
     * zero as giving no time-based allowance.
     */
    public long lastAdTime;
    /**
     * Created by showAdDialog and set back to null when its cancel callback runs.
     */
    public InfoFlowDialog infoFlowDialog;
    /**
     * The last view delivered to showInfoFlowAd's success callback. Null makes showOnResumeAds
     * request another info-flow ad.
     */
    public View nativeAdView;
    public static final String LOG_PREFIX = "打印--";

    /**
     * The class-object lock stops two threads from both seeing null and each creating an instance.
     * The return reads the field after the lock is released.
     */
    public static LaunchAdManager getInstance() {
        synchronized (LaunchAdManager.class) {
            if (instance == null) {
                instance = new LaunchAdManager();
            }
        }
        return instance;
    }

    public void preloadAds(Activity activity) {


    }

    /**
     * The time is recorded before any request so that showTimedAd's interval counts from this
     * launch. Each ad location below is requested only if its switch in AdConfigs is enabled.
     */
    public void showLaunchAds(Activity activity) {
        lastAdTime = System.currentTimeMillis();

        if (AdConfigs.isAdEnabled(5)) {
            // The three user flags go to AdLoader, which decides for itself whether to load. The
            // outcome reaches other screens only as a posted event, one event type per
            // result.
            AdLoader.getInstance().loadAd(
                    activity,
                    AppSettings.isVip(),
                    AppSettings.isAdFree(),
                    AppSettings.isAdSkipped(),
                    new AdLoader.AdLoadCallback() {
                        @Override
                        public void onAdLoaded() {
                            AdLoadedEvent loadedEvent = new AdLoadedEvent();
                            EventBuilder.getInstance().post(loadedEvent);
                        }

                        @Override
                        public void onAdRemoved() {
                            AdRemovedEvent removedEvent = new AdRemovedEvent();
                            EventBuilder.getInstance().post(removedEvent);
                        }

                        @Override
                        public void onAdEmpty() {
                            AdEmptyEvent emptyEvent = new AdEmptyEvent();
                            EventBuilder.getInstance().post(emptyEvent);
                        }
                    }
            );
        }

        // 插屏广告
        if (AdConfigs.isAdEnabled(3)) {
            showInterstitialAd(activity);
        }

        // 信息流广告
        if (AdConfigs.isAdEnabled(4)) {
            showInfoFlowAd(activity);
        }

        // 校验广告配置开关是否打开
        if (AdConfigs.isAdEnabled(4)) {
            // Location 4 also preloads a full-screen video, but only when the switch state is
            // exactly "on" and the ad type exactly "video_full". loadFullScreenVideo only caches
            // the ad; it is played later through showCachedFullScreenVideo.
            AdConfigItem item = AdConfigReader.getConfig(4);
            if (item != null) {
                final String switchState = item.getSwitchState();
                if ("on".equals(switchState)) {

                    final String adType = item.getAdType();
                    if( "video_full".equals(adType)){

                        loadFullScreenVideo(activity);
                    }

                }
            }
        }

    }

    /**
     * Returns without any request if any of the three user flags is set. Every listener callback
     * is empty, so the result of this interstitial is not tracked anywhere.
     */
    public void showInterstitialAd(Activity activity) {
        if (AppSettings.isVip() || AppSettings.isAdFree() || AppSettings.isAdSkipped())
            return;

        AdManager.getInstance().showInsertAd(activity, 0, new InteractionADListener() {

            @Override
            public void onAdShow() {


            }



            @Override
            public void onAdError() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoad(int type, TTNativeExpressAd ttNativeExpressAd, UnifiedInterstitialAD ad) {
            }

            @Override
            public void onADClosed() {
                // 广告关闭回调
            }

        });
    }

    private void onRewardGranted(int adLocation, String fileType) {

    }

    /**
     * Static bridge that lets the anonymous listeners reach the private onRewardGranted through
     * LaunchAdManager.this, passing the location and file type through unchanged.
     */
    public static void handleReward(LaunchAdManager manager, int adLocatin, String fileType) {
        manager.onRewardGranted(adLocatin, fileType);
    }

    /**
     * Checks only the VIP and ad-free flags, so the request still goes out when the ad-skip flag
     * is set. The reward is handled only in onReward; the other callbacks do nothing.
     */
    public void showRewardVideo(Activity activity, int adLocatin, final String fileType) {
        if (AppSettings.isVip()
                || AppSettings.isAdFree())
            return;

        AdManager.getInstance().showVideoAd(activity, 1, new RewardVideoADListener() {

            @Override
            public void onReward() {
                handleReward(LaunchAdManager.this, adLocatin, fileType);
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdError() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onCached() {
            }

            @Override
            public void onADLoad(int type, TTRewardVideoAd ttRewardVideoAd, RewardVideoAD ad) {
            }
        });
    }

    /**
     * Fills in only what is missing. An info-flow ad is requested when nativeAdView is null, and a
     * full-screen video is loaded when none is cached. Unlike showLaunchAds, this does not update
     * lastAdTime, so showTimedAd's interval still counts from launch.
     */
    public void showOnResumeAds(Activity activity) {
        if (nativeAdView == null) {
            if (AdConfigs.isAdEnabled(4)) {
                showInfoFlowAd(activity);
            }
        }
        if (fullScreenVideoAd == null) {
            if (AdConfigs.isAdEnabled(4)) {
                AdConfigItem item = AdConfigReader.getConfig(4);
                if (item != null) {
                    final String switchState = item.getSwitchState();
                    if ("on".equals(switchState)) {

                        final String adType = item.getAdType();
                        if( "video_full".equals(adType)){

                            loadFullScreenVideo(activity);
                        }

                    }
                }
            }
        }

        if (AdConfigs.isAdEnabled(5)) {
            // The same mapping from callback to posted event as in showLaunchAds, run each time
            // location 5 is enabled.
            AdLoader.getInstance().loadAd(
                    activity,
                    AppSettings.isVip(),
                    AppSettings.isAdFree(),
                    AppSettings.isAdSkipped(),
                    new AdLoader.AdLoadCallback() {
                        @Override
                        public void onAdLoaded() {
                            AdLoadedEvent loadedEvent = new AdLoadedEvent();
                            EventBuilder.getInstance().post(loadedEvent);
                        }

                        @Override
                        public void onAdRemoved() {
                            AdRemovedEvent removedEvent = new AdRemovedEvent();
                            EventBuilder.getInstance().post(removedEvent);
                        }

                        @Override
                        public void onAdEmpty() {
                            AdEmptyEvent emptyEvent = new AdEmptyEvent();
                            EventBuilder.getInstance().post(emptyEvent);
                        }
                    }
            );
        }

    }



    /**
     * Checks the VIP and ad-skip flags but not ad-free. The show methods it reaches check their
     * own flags, so most paths still stop for ad-free users.
     */
    public void showTimedAd(Activity activity) {
        if (AppSettings.isVip() || AppSettings.isAdSkipped()) {
            return;
        }
        AdConfigItem config = AdConfigReader.getConfig(4);
        if (config == null) return;

        final String switchState = config.getSwitchState();
        if ("on".equals(switchState)) {
            int showThreshold = config.getShowThreshold();
            int showMinTimeInterval = config.getShowMinTimeInterval();
            int showMaxCount = config.getShowMaxCount();
            final String adType = config.getAdType();

            int ad_jump_page_num = AppSettings.getAdJumpPageNum();
            int start_app_nums = AppSettings.getStartAppNum();

            // 启动次数在阈值内，且跳转次数未超上限或距 showLaunchAds 的秒数在间隔内时展示
            int deltaAfterWarmups = ad_jump_page_num - start_app_nums;
            // Negative differences are clamped to 0. Example: 7 jumps and 2 starts give 5; with
            // showMaxCount 3 that part is false. If showLaunchAds ran 20 s ago and
            // showMinTimeInterval is 30, the time part is true. Integer division truncates, so
            // 29.9 s counts as 29.
            boolean shouldShow = (deltaAfterWarmups < 0 ? 0 : deltaAfterWarmups) <= showMaxCount ||
                    (lastAdTime > 0 && (System.currentTimeMillis() - lastAdTime) / 1000 <= showMinTimeInterval);
            // The start-count limit applies on top of the rule above. With showThreshold 3, a
            // fourth start never shows an ad here, whatever the other values are.
            if (shouldShow && start_app_nums<=showThreshold ) {
                showAdByTypeRecover(adType,4,activity);
            }
        }
    }

    /**
     * Always passes "recover_video" as the file type. "video_full" tries the cached video first.
     * "insert" and any other value, null included, fall through to an interstitial.
     */
    public void showAdByTypeRecover(String adType, int adLocation, Activity activity) {
        if ("video_incentive".equals(adType)) {
            showRewardVideo(activity, adLocation, "recover_video");
        } else if ("video_full".equals(adType)) {
            showCachedFullScreenVideo(activity);
        } else if ("insert".equals(adType)) {
            showInterstitialThen(activity, adLocation, "recover_video");
        } else {
            showInterstitialThen(activity, adLocation, "recover_video");
        }
    }

    /**
     * The reward is handed on as soon as the interstitial is shown, not when it closes or is
     * clicked.
     */
    public void showInterstitialThen(Activity activity, int adLocation, final String fileType) {
        if (AppSettings.isVip()
                || AppSettings.isAdFree()
                || AppSettings.isAdSkipped())
            return;

        AdManager.getInstance().showInsertAd(activity, 1, new InteractionADListener() {

            @Override
            public void onAdShow() {
                // 广告展示成功回调
                handleReward(LaunchAdManager.this, adLocation, fileType);
            }

            @Override
            public void onAdError() {
                // 广告加载错误回调
            }

            @Override
            public void onAdClicked() {
                // 广告点击回调
            }

            @Override
            public void onAdLoad(int type, TTNativeExpressAd ttNativeExpressAd, UnifiedInterstitialAD ad) {
                // 广告加载成功回调
            }

            @Override
            public void onADClosed() {
                // 广告关闭回调
            }
        });
    }

    /**
     * 全屏视频广告
     */
    public void loadFullScreenVideo(Activity activity) {
        if (AppSettings.isVip()
                || AppSettings.isAdFree()
                || AppSettings.isAdSkipped())
            return;

        // Only loads the ad; nothing here plays it. onADLoad stores it for
        // showCachedFullScreenVideo.
        AdManager.getInstance().loadFullScreenVideoAd(activity, new FullScreenVideoADListener() {
            @Override
            public void onReward() {
            }

            @Override
            public void onVideoComplete() {


            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onADClosed() {


            }

            @Override
            public void onCached() {
            }

            @Override
            public void onAdError() {
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onADLoad(int type, TTFullScreenVideoAd ttFullScreenVideoAd, UnifiedInterstitialAD ad) {

                // Results of any other type are ignored and leave fullScreenVideoAd unchanged, so
                // a later showCachedFullScreenVideo falls back to showFullScreenVideoThen.
                if (type == 1) {
                    fullScreenVideoAd = ttFullScreenVideoAd;
                }
            }
        });
    }

    public void showCachedFullScreenVideo(Activity activity) {
        if (AppSettings.isVip()
                || AppSettings.isAdFree()
                || AppSettings.isAdSkipped()) {
            return;
        }
        // The field is cleared right after showing so the same ad object is not played twice, and
        // so showOnResumeAds will load a fresh one.
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.showFullScreenVideoAd(activity);
            fullScreenVideoAd = null;
        } else {
            // The fallback always uses location 4 and "recover_video", whatever location led here.
            showFullScreenVideoThen( 4, activity, "recover_video");
        }

    }

    /**
     * Checks only the VIP and ad-free flags. The reward follows onVideoComplete, while onReward is
     * empty here, which is the opposite of showRewardVideo.
     */
    public void showFullScreenVideoThen(int adLocation, Activity activity, final String fileType) {
        if (AppSettings.isVip()
                || AppSettings.isAdFree())
            return;

        AdManager.getInstance().showFullScreenVideoAd(activity, new FullScreenVideoADListener() {

            @Override
            public void onReward() {
            }

            @Override
            public void onVideoComplete() {
                handleReward(LaunchAdManager.this, adLocation, fileType);
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdError() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onCached() {
            }

            @Override
            public void onADLoad(int type, TTFullScreenVideoAd ttFullScreenVideoAd, UnifiedInterstitialAD ad) {
            }
        });
    }



    /**
     * Works like showAdByTypeRecover, but uses the page name as the file type. "video_full" goes
     * straight to showFullScreenVideoThen without checking for a cached video.
     */
    public void showAdByType(String adType, int adLocation,
                             final String pageName, Activity activity) {
        if ("video_incentive".equals(adType)) {
            showRewardVideo(activity, adLocation,  pageName);
        } else if ("video_full".equals(adType)) {
            showFullScreenVideoThen(adLocation, activity, pageName);
        } else if ("insert".equals(adType)) {
            showInterstitialThen(activity, adLocation, pageName);
        } else {
            // 默认插屏广告
            showInterstitialThen(activity, adLocation, pageName);
        }
    }

    public void checkAdAvailable(Activity activity, int adLocation, String fileType) {
        AdConfigEntry entry = AdConfigs.getEntry(adLocation);
        if (!AppSettings.isAdSkipped() && !AppSettings.isVip() && entry == null) {

        }
    }

    /**
     * The dialog is reused while it exists. The listener and nativeAdView are passed only when it
     * is first created, so later views reach it through setAdView in showInfoFlowAd.
     */
    public void showAdDialog(AppCompatActivity activity) {
        if (infoFlowDialog == null) {
            infoFlowDialog = new InfoFlowDialog();
            infoFlowDialog.setOnDialogListener(new InfoFlowDialog.InfoFlowDialogListener() {
                @Override
                public void onConfirm() {
                    AdEventDispatcher.getInstance().dispatch();
                }

                @Override
                public void cancel() {
                    // Tears down the ad and the dialog and drops the reference, so the next
                    // showAdDialog builds a new dialog. The fresh info-flow request then refills
                    // nativeAdView.
                    if (infoFlowDialog != null) {
                        infoFlowDialog.destroyAd();
                        infoFlowDialog.dismiss();
                        infoFlowDialog = null;
                    }
                    if(AdConfigs.isAdEnabled(4)){
                        showInfoFlowAd(activity);
                    }
                }
            }, nativeAdView);
        }
        infoFlowDialog.show(activity.getSupportFragmentManager(),"dialog");
    }



    /**
     * onAdLoadSuccess stores the view for later dialogs. It pushes the view into the current
     * dialog only when that dialog already has its Dialog object.
     */
    public void showInfoFlowAd(Activity activity) {
        if (AppSettings.isVip()
                || AppSettings.isAdFree()
                || AppSettings.isAdSkipped())
            return;

        AdManager.getInstance().showInfoFlowAd(activity, new NativeOneAdListener() {
            @Override
            public void onAdLoadSuccess(View view) {
                nativeAdView = view;
                if(infoFlowDialog!=null && infoFlowDialog.getDialog() != null){
                    infoFlowDialog.setAdView(view);
                }
            }

            @Override
            public void onDislikeSelected() {     //点击关闭
                if (infoFlowDialog != null) {
                    infoFlowDialog.destroyAd();
                }
            }

            @Override
            public void onAdLoadErro() {

            }
        }, 310, 0);
    }
}
