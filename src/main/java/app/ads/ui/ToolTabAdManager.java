/*
 * Keeps one shared instance that holds the tool tab's ad image, banner container and info-flow
 * container for whichever activity last called bind, and shows or hides those views from
 * AppSettings flags and the AdConfigs entries with ids 8 and 5. bind stores the views, subscribes
 * on the main thread to VIP-state, ad-refresh and ad-hide events, loads the info-flow ad and wires
 * the image click. A click picks a reward, interstitial or full-screen ad through showAdByType
 * from the id-8 entry's ad type. The refresh methods later toggle visibility without rebinding,
 * and a lifecycle observer drops the stored views when the binding activity is destroyed.
 */
package app.ads.ui;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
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

import app.base.lib.core.event.model.state.VipStateEvent;
import app.base.lib.core.event.model.state.AdRefreshEvent;
import app.base.lib.core.event.model.ad.AdHideEvent;
import app.settings.AppSettings;
import app.ads.config.data.model.AdConfigEntry;
import app.ads.config.model.AdConfigItem;
import app.ads.config.AdConfigReader;
import app.ads.config.data.cache.AdConfigs;
import app.ads.loader.AdLoader;

import base.event.EventBuilder;
import app.common.shared.voice.listener.ViewClickListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import io.reactivex.disposables.CompositeDisposable;

/*
 * 工具页广告管理器：统一管理工具页广告的配置、绑定、刷新和展示。
 */
public class ToolTabAdManager {
    public static final String TAG = "ToolTabAd";
    /**
     * Created lazily by getInstance and shared app-wide, so it outlives any single activity; the
     * view fields it holds are released in the ON_DESTROY observer set up by bind.
     */
    public static ToolTabAdManager instance;
    public Activity activity;
    /**
     * One composite owns every event subscription of the current binding; bind reuses it across
     * calls instead of creating a new one each time.
     */
    public CompositeDisposable subscriptions;
    public ImageView adImage;
    public ViewGroup bannerContainer;
    public ViewGroup infoFlowContainer;
    /**
     * The info-flow ad view last placed into infoFlowContainer, kept so a reused view can be
     * detached from its previous parent before it is added again.
     */
    public View toolTabView;

    /**
     * Synchronized and also double-checked under the class lock; the first call creates the
     * instance and every later call returns that same object.
     */
    public static synchronized ToolTabAdManager getInstance() {
        if (instance == null) {
            synchronized (ToolTabAdManager.class) {
                if (instance == null) {
                    instance = new ToolTabAdManager();
                }
            }
        }
        return instance;
    }

    public void bind(final BaseActivity activity,
                     final ImageView adImage,
                     final ViewGroup bannerContainer,
                     final ViewGroup infoFlowContainer) {
        this.adImage = adImage;
        this.bannerContainer = bannerContainer;
        this.infoFlowContainer = infoFlowContainer;
        this.activity = activity;

        // clear() rather than dispose() keeps the composite usable, because a disposed
        // CompositeDisposable disposes anything added to it later; a second bind thus drops the
        // previous binding's subscriptions before adding new ones.
        if (subscriptions == null) {
            subscriptions = new CompositeDisposable();
        } else {
            subscriptions.clear();
        }

        // On a VIP change, updateAdViews first re-evaluates the image and banner; a VIP user then
        // loses the info-flow ad, while a non-VIP user gets a full rebind that resubscribes and
        // reloads the ad.
        subscriptions.add(EventBuilder.getInstance().toObservable(VipStateEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    updateAdViews(activity);
                    if (AppSettings.isBvip()) {
                        this.infoFlowContainer.removeAllViews();
                    } else {
                        bind(activity, adImage, bannerContainer, this.infoFlowContainer);
                    }
                }));

        // A refresh event always rebinds after updating, so it re-reads config and reloads both
        // the image and the info-flow ad.
        subscriptions.add(EventBuilder.getInstance().toObservable(AdRefreshEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    updateAdViews(activity);
                    bind(activity, adImage, bannerContainer, this.infoFlowContainer);
                }));

        // updateAdViews may make the image visible first, but all three views are then forced to
        // GONE, so the hide wins until a later refresh or VIP event shows them again.
        subscriptions.add(EventBuilder.getInstance().toObservable(AdHideEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    updateAdViews(activity);
                    this.infoFlowContainer.setVisibility(View.GONE);
                    this.bannerContainer.setVisibility(View.GONE);
                    this.adImage.setVisibility(View.GONE);
                }));

        // 页面销毁时退订事件并放开视图，单例不再持有已销毁的页面；已改由别的页面 bind 时不动
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && this.activity == activity) {
                subscriptions.clear();
                this.activity = null;
                this.adImage = null;
                this.bannerContainer = null;
                this.infoFlowContainer = null;
            }
        });

        // Runs before the banner check and returns early on its own under check mode, closed ads
        // or VIP, so it needs no guard here.
        loadInfoFlowAd();

        // VIP用户不显示工具区banner广告
        if (AdConfigs.isAdEnabled(8) && !AppSettings.isCheckMode() && !AppSettings.isBvip()) {
            // The image shows only when id 8 is enabled, and the banner only when that entry's
            // status is also exactly "on"; nothing is hidden on this path, so otherwise the views
            // keep their layout visibility.
            this.adImage.setVisibility(View.VISIBLE);
            AdLoader.getInstance().loadAdImage(activity, this.adImage);

            AdConfigItem adConfigItem = AdConfigReader.getConfigItem(8);
            if (adConfigItem != null && !TextUtils.isEmpty(adConfigItem.getStatus()) && "on".equals(adConfigItem.getStatus())) {
                this.bannerContainer.setVisibility(View.VISIBLE);
            }
        }

        // The loading spinner gets a fallback hide posted 5000 ms later on the current thread's
        // looper; the ad listeners hide it sooner on show or error, and with no id-8 entry only
        // the fallback clears it.
        adImage.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                activity.showLoading();
                new Handler().postDelayed(() -> activity.hideLoading(), 5000);
                AdConfigEntry adConfigEntry = AdConfigs.getAdConfig(8);
                if (adConfigEntry != null) {
                    showAdByType(activity, adConfigEntry.getAdType());
                }
            }
        });
    }

    /**
     * Either reuses a view preloaded by AdLoader or asks AdManager to load one asynchronously;
     * nothing happens unless id 5 is enabled and none of check mode, closed ads or VIP is set.
     */
    public void loadInfoFlowAd() {
        if (AppSettings.isCheckMode() || AppSettings.isAdClosed() || AppSettings.isBvip()) {
            return;
        }
        if (AdConfigs.isAdEnabled(5)) {
            if (AdLoader.getInstance().getToolTabInfoFlowAd() != null) {
                if (infoFlowContainer != null) {
                    infoFlowContainer.setVisibility(View.VISIBLE);
                    // When the same preloaded view is bound a second time it still sits in the old
                    // container; it is removed from its parent first, because addView throws
                    // IllegalStateException for a view that already has one.
                    if (toolTabView != null) {
                        infoFlowContainer.removeAllViews();
                        ViewGroup viewGroup = (ViewGroup) toolTabView.getParent();
                        if (viewGroup != null) {
                            viewGroup.removeView(toolTabView);
                        }
                    }
                    toolTabView = AdLoader.getInstance().getToolTabInfoFlowAd();
                    infoFlowContainer.addView(AdLoader.getInstance().getToolTabInfoFlowAd());
                }
            } else {
                // The callback arrives later and may find the container already nulled by the
                // destroy observer, hence the null checks inside it; a load error leaves the
                // container unchanged.
                AdManager.getInstance().showInfoFlowAd(activity, new NativeOneAdListener() {
                    @Override
                    public void onAdLoadSuccess(View view) {
                        toolTabView = view;
                        if (infoFlowContainer != null) {
                            infoFlowContainer.setVisibility(View.VISIBLE);
                            infoFlowContainer.removeAllViews();
                            infoFlowContainer.addView(view);
                        }
                    }

                    @Override
                    public void onAdLoadErro() {}

                    @Override
                    public void onDislikeSelected() {
                        if (infoFlowContainer != null) {
                            infoFlowContainer.removeAllViews();
                            infoFlowContainer.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Acts only on a visible container and removes the ad view as well, so a later loadInfoFlowAd
     * has to add it back.
     */
    public void hideInfoFlowAd() {
        if (infoFlowContainer != null && infoFlowContainer.getVisibility() == View.VISIBLE) {
            infoFlowContainer.removeAllViews();
            infoFlowContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike showInsertAd this is not gated on VIP; the listener's only work is clearing the
     * spinner shown by the image click, once the ad shows or fails.
     */
    public void showRewardVideoAd(final BaseActivity activity) {
        if (!AppSettings.isCheckMode() && !AppSettings.isAdClosed()) {
            AdManager.getInstance().showVideoAd(activity, 1, new RewardVideoADListener() {
                @Override
                public void onAdError() {
                    activity.hideLoading();
                }

                @Override
                public void onAdShow() {
                    activity.hideLoading();
                }

                @Override
                public void onVideoComplete() {}

                @Override
                public void onAdClicked() {}

                @Override
                public void onADLoad(int type, TTRewardVideoAd ttRewardVideoAd,
                                     RewardVideoAD rewardVideoAD) {}

                @Override
                public void onCached() {}

                @Override
                public void onReward() {}

                @Override
                public void onADClosed() {}
            });
        }
    }

    /**
     * Also skipped for VIP users; otherwise behaves like the other show methods and hides the
     * loading spinner on show or error.
     */
    public void showInsertAd(final BaseActivity activity) {
        if (!AppSettings.isCheckMode() && !AppSettings.isAdClosed() && !AppSettings.isBvip()) {
            AdManager.getInstance().showInsertAd(activity, 1, new InteractionADListener() {
                @Override
                public void onAdError() {
                    activity.hideLoading();
                }

                @Override
                public void onAdShow() {
                    activity.hideLoading();
                }

                @Override
                public void onAdClicked() {}

                @Override
                public void onAdLoad(int type, TTNativeExpressAd ttNativeExpressAd,
                                     UnifiedInterstitialAD unifiedInterstitialAD) {}

                @Override
                public void onADClosed() {}
            });
        }
    }

    /**
     * Used both for the "video_full" type and as the fallback for any other type in showAdByType;
     * gated on check mode and closed ads, not on VIP.
     */
    public void showFullScreenVideoAd(final BaseActivity activity) {
        if (!AppSettings.isCheckMode() && !AppSettings.isAdClosed()) {
            AdManager.getInstance().showFullScreenVideoAd(activity, new FullScreenVideoADListener() {
                @Override
                public void onAdError() {
                    activity.hideLoading();
                }

                @Override
                public void onAdShow() {
                    activity.hideLoading();
                }

                @Override
                public void onAdClicked() {}

                @Override
                public void onCached() {}

                @Override
                public void onADLoad(int type, TTFullScreenVideoAd ttFullScreenVideoAd,
                                     UnifiedInterstitialAD unifiedInterstitialAD) {}

                @Override
                public void onVideoComplete() {}

                @Override
                public void onReward() {}

                @Override
                public void onADClosed() {}
            });
        }
    }

    /**
     * Same condition as bind's banner branch but with an else path that hides both views and makes
     * the image unclickable; it dereferences the fields directly, so it assumes bind has already
     * set them.
     */
    private void updateAdViews(Activity activity) {
        if (AdConfigs.isAdEnabled(8) && !AppSettings.isCheckMode() && !AppSettings.isBvip()) {
            adImage.setVisibility(View.VISIBLE);
            AdLoader.getInstance().loadAdImage(activity, adImage);
            AdConfigItem adConfigItem = AdConfigReader.getConfigItem(8);
            if (adConfigItem != null && !TextUtils.isEmpty(adConfigItem.getStatus()) && "on".equals(adConfigItem.getStatus())) {
                bannerContainer.setVisibility(View.VISIBLE);
            }
            adImage.setClickable(true);
        } else {
            adImage.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
            adImage.setClickable(false);
        }
    }

    /**
     * Acts only on transitions: VIP hides a visible image and banner, and non-VIP with id 8
     * enabled outside check mode reloads and shows an image that is GONE. An INVISIBLE image is
     * never touched, and a null status simply fails "on".equals.
     */
    public void refreshAdVisibility(BaseActivity activity) {
        if (adImage != null) {
            if (AppSettings.isBvip()) {
                if (adImage.getVisibility() == View.VISIBLE) {
                    adImage.setVisibility(View.GONE);
                    bannerContainer.setVisibility(View.GONE);
                }
            } else if (AdConfigs.isAdEnabled(8)
                    && !AppSettings.isCheckMode()
                    && adImage.getVisibility() == View.GONE) {
                AdLoader.getInstance().loadAdImage(activity, adImage);
                adImage.setVisibility(View.VISIBLE);
                AdConfigItem adConfigItem = AdConfigReader.getConfigItem(8);
                if (adConfigItem != null && "on".equals(adConfigItem.getStatus())) {
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * VIP hides the container without removing its views; on the other path the container is made
     * visible right after loadInfoFlowAd returns, even while an asynchronous load is still
     * pending.
     */
    public void refreshInfoFlowVisibility() {
        if (infoFlowContainer != null) {
            if (AppSettings.isBvip()) {
                if (infoFlowContainer.getVisibility() == View.VISIBLE) {
                    infoFlowContainer.setVisibility(View.GONE);
                }
            } else if (AdConfigs.isAdEnabled(5)
                    && !AppSettings.isCheckMode()
                    && !AppSettings.isAdClosed()
                    && infoFlowContainer.getVisibility() == View.GONE) {
                loadInfoFlowAd();
                infoFlowContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Example: adType null fails both "video_incentive" and "insert" and drops to the else branch,
     * so null, "video_full" and any unknown string all show the full-screen video ad.
     */
    public void showAdByType(BaseActivity activity, String adType) {
        if ("video_incentive".equals(adType)) {
            showRewardVideoAd(activity);
        } else if ("insert".equals(adType)) {
            showInsertAd(activity);
        } else if ("video_full".equals(adType)) {
            showFullScreenVideoAd(activity);
        } else {
            showFullScreenVideoAd(activity);
        }
    }
}
