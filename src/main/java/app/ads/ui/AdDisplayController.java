/*
 * Drives a screen's ad slots from one shared instance. init stores an icon, a group view and a
 * container, subscribes to VIP, refresh and hide events on the main thread, and hooks the activity
 * lifecycle to drop those views on destroy. The container gets an info-flow view either from
 * AdManager's load callback or, through attachAdView, from the view AdLoader holds. The icon is
 * loaded by AdLoader and, when tapped, plays the reward, insert or full-screen ad named by entry
 * 8. Slot visibility is decided again on each event from AdConfigs flags and the check-mode,
 * ad-closed and VIP settings; updateAdVisibility and the click setup dereference the views without
 * null checks, so init needs non-null views.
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

import app.ads.config.data.model.AdConfigEntry;
import app.ads.config.model.AdConfigItem;
import app.ads.config.AdConfigReader;
import app.ads.config.data.cache.AdConfigs;
import app.ads.loader.AdLoader;
import app.base.library.common.event.ad.feedback.MessageEvent;
import app.base.lib.core.event.model.state.VipStateEvent;
import app.base.lib.core.event.model.state.AdRefreshEvent;
import app.base.lib.core.event.model.ad.AdHideEvent;
import app.settings.AppSettings;

import base.event.EventBuilder;
import app.common.shared.voice.listener.ViewClickListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 功能：广告展示控制器
 */
public class AdDisplayController {
    /**
     * Shared instance that outlives any one activity, which is why init's destroy observer clears
     * the view fields.
     */
    public static AdDisplayController instance;
    /**
     * Last view placed in the container by attachAdView or the info-flow callback; attachAdView
     * detaches it from its old parent before adding again.
     */
    public View adView;
    /**
     * Holds the three event subscriptions made by init; cleared on re-init and when the screen
     * owning the current views is destroyed.
     */
    public CompositeDisposable subscriptions;

    // 视图控件引用
    public ImageView adAnimation;
    /**
     * Extra view shown only when entry 8's switch value is exactly "on".
     */
    public ViewGroup adGroup;
    public ViewGroup adContainer;

    // 单例模式
    public static synchronized AdDisplayController getInstance() {
        // Creates the instance lazily on the first call; later calls return the same object.
        synchronized (AdDisplayController.class) {
            if (instance == null) {
                instance = new AdDisplayController();
            }
        }
        return instance;
    }

    /**
     * 初始化广告显示控制器
     *
     * @param activity 当前Activity
     * @param imageView 广告图片视图
     * @param groupView 广告组视图
     * @param containerView 广告容器视图
     */
    public void init(final BaseActivity activity,
                    final ImageView imageView,
                    final ViewGroup groupView,
                    final ViewGroup containerView) {
        // 保存视图引用
        this.adAnimation = imageView;
        this.adGroup = groupView;
        this.adContainer = containerView;

        // 初始化订阅
        if (subscriptions == null) {
            // The first init creates the bag, and later inits clear it, so an earlier screen's
            // subscriptions stop delivering before new ones are added.
            subscriptions = new CompositeDisposable();
        } else {
            // 清除之前的订阅
            subscriptions.clear();
        }

        // 订阅广告刷新事件
        subscriptions.add(EventBuilder.getInstance().ofType(VipStateEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // The icon is re-evaluated first. A VIP then loses the container's ad, while
                    // anyone else goes through init again, which clears and re-creates these
                    // subscriptions.
                    updateAdVisibility(activity);

                    // 作为VIP，移除广告
                    if (AppSettings.isBvip()) {
                        adContainer.removeAllViews();
                    } else {
                        init(activity, imageView, groupView, adContainer);
                    }
                }));

        // 订阅广告重新加载事件
        subscriptions.add(EventBuilder.getInstance().ofType(AdRefreshEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    updateAdVisibility(activity);
                    // Re-runs init with the captured icon and group, but with the container
                    // currently held in the field rather than the one captured.
                    init(activity, imageView, groupView, adContainer);
                }));

        // 订阅广告隐藏事件
        subscriptions.add(EventBuilder.getInstance().ofType(AdHideEvent.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Only hides the three views and keeps the container's children, so
                    // updateContainerVisibility can later find it GONE and show it again.
                    adContainer.setVisibility(View.GONE);
                    adGroup.setVisibility(View.GONE);
                    adAnimation.setVisibility(View.GONE);
                }));

        // 页面销毁时退订事件并放开视图，单例不再持有已销毁的页面；已改由别的页面 init 时不动
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && adAnimation == imageView) {
                subscriptions.clear();
                adAnimation = null;
                adGroup = null;
                adContainer = null;
            }
        });

        // 初始化广告
        if (AdConfigs.isEnabled(5)) {
            // Requested only when entry 5 is enabled; showInfoFlowAd adds its own check-mode,
            // ad-closed and VIP gates.
            showInfoFlowAd(activity);
        }

        // 更新广告可见性
        updateAdVisibility(activity);

        // 设置广告点击监听器
        adAnimation.setOnClickListener(new ViewClickListener() {
            // A tap shows the loading indicator and schedules its dismissal after 5000 ms as a
            // fallback; the ad listeners dismiss it sooner on show or error.
            @Override
            public void onViewClick(View v) {
                activity.showLoading();
                new Handler().postDelayed(() -> {
                    activity.dismissLoading();
                }, 5000);

                // 根据广告配置类型显示对应广告
                AdConfigEntry config = AdConfigs.getEntry(8);
                // With no entry 8 nothing is shown, and the indicator stays until the five-second
                // timer runs out.
                if (config != null) {
                    showAdByType(activity, config.getAdType());
                }
            }
        });
    }

    /**
     * 附加广告视图到容器
     */
    public void attachAdView() {
        // Does nothing when entry 5 is off, when AdLoader has no view yet, or when the container
        // was released on destroy.
        if (!AdConfigs.isEnabled(5)) {
            return;
        }
        if (AdLoader.getInstance().getAdView() != null && adContainer != null) {
            adContainer.setVisibility(View.VISIBLE);

            // 避免重复添加
            if (adView != null) {
                // Both steps matter. removeAllViews empties this container, while removing the
                // view from its parent also frees it when it sits in another screen's container,
                // since addView throws for a child that already has a parent.
                adContainer.removeAllViews();

                // 确保视图从其父视图中移除
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                    parent.removeView(adView);
                }
            }

            // The stored reference is what the next call detaches.
            this.adView = AdLoader.getInstance().getAdView();
            adContainer.addView(AdLoader.getInstance().getAdView());
        }
    }

    /**
     * 更新广告可见性
     */
    private void updateAdVisibility(Activity activity) {
        // The icon shows only when entry 8 is enabled, check mode is off and the user is not a
        // VIP. For example, a VIP with entry 8 on still gets the icon and group hidden and the
        // icon made non-clickable.
        boolean shouldShowAd = AdConfigs.isEnabled(8)
                && !AppSettings.isCheckMode()
                && !AppSettings.isBvip();

        if (shouldShowAd) {
            adAnimation.setVisibility(View.VISIBLE);

            // 加载广告
            AdLoader.getInstance().loadAd(activity, adAnimation);

            // 检查开关配置
            AdConfigItem config = AdConfigReader.getItem(8);
            // A null item, an empty value or anything other than "on" (such as "ON") leaves the
            // group at its current visibility instead of hiding it.
            if (config != null && !TextUtils.isEmpty(config.getValue())
                    && "on".equals(config.getValue())) {
                adGroup.setVisibility(View.VISIBLE);
            }

            adAnimation.setClickable(true);
        } else {
            adAnimation.setVisibility(View.GONE);
            adGroup.setVisibility(View.GONE);
            adAnimation.setClickable(false);
        }
    }

    /**
     * 更新广告容器显示状态
     */
    public void updateContainerVisibility() {
        // Acts only on a change of state. It hides a visible container for VIPs, or attaches and
        // shows a GONE container for others when every gate passes; an INVISIBLE container is left
        // as it is in both cases.
        if (adContainer != null) {
            if (AppSettings.isBvip()) {
                // VIP用户隐藏广告
                if (adContainer.getVisibility() == View.VISIBLE) {
                    adContainer.setVisibility(View.GONE);
                }
            } else {
                // 非VIP用户，如果广告配置开启且不处于合规审核模式，显示广告
                if (AdConfigs.isEnabled(5)
                        && !AppSettings.isCheckMode()
                        && !AppSettings.isAdClosed()
                        && adContainer.getVisibility() == View.GONE) {
                    attachAdView();
                    // attachAdView already sets VISIBLE when it has a view; this line also shows
                    // the container when AdLoader has none, leaving it empty.
                    adContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 刷新广告可见性状态
     */
    public void refreshVisibility(BaseActivity activity) {
        // A null icon means init has not run yet or its screen was destroyed, so there is nothing
        // to update.
        if (adAnimation == null) {
            return;
        }

        // Unlike updateAdVisibility, this neither hides the icon for a disabled entry or check
        // mode nor changes its clickability; it hides only for VIPs and otherwise shows.
        if (AppSettings.isBvip()) {
            adAnimation.setVisibility(View.GONE);
            adGroup.setVisibility(View.GONE);
        } else if (AdConfigs.isEnabled(8) && !AppSettings.isCheckMode()) {
            AdLoader.getInstance().loadAd(activity, adAnimation);
            adAnimation.setVisibility(View.VISIBLE);
            AdConfigItem config = AdConfigReader.getItem(8);
            if (config != null && "on".equals(config.getValue())) {
                adGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 根据类型显示对应广告
     *
     * @param activity       当前Activity
     * @param adType 广告类型
     */
    public void showAdByType(final BaseActivity activity,  String adType) {
		/*激励视频：video_incentive，插屏：insert，全屏：”video_full*/
        if ("video_incentive".equals(adType)) {
            showRewardVideoAd(activity);
        } else if ("insert".equals(adType)) {
            showInsertAd(activity);
        } else if ("video_full".equals(adType)) {
            showFullScreenVideoAd(activity);
        }  else {
            // Any other type, null included, falls back to the full-screen video.
            showFullScreenVideoAd(activity);
        }
    }

    /**
     * 显示激励视频广告
     *
     * @param activity      当前Activity
     */
    public void showRewardVideoAd(final BaseActivity activity) {
        // Only check mode and the ad-closed setting stop it here. An early return leaves the
        // loading indicator to the click's five-second timer.
        if (AppSettings.isCheckMode() || AppSettings.isAdClosed()) {
            return;
        }

        AdManager.getInstance().showVideoAd(activity, 1, new RewardVideoADListener() {
            @Override
            public void onADLoad(int prepoint, TTRewardVideoAd ttRewardVideoAd, RewardVideoAD rewardVideoAD) {
            }

            @Override
            public void onAdError() {
                // Error and show both dismiss the indicator opened by the icon tap; the other
                // callbacks take no action.
                activity.dismissLoading();
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onCached() {
            }

            @Override
            public void onAdShow() {
                activity.dismissLoading();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onADClosed() {
            }
        });
    }

    /**
     * 显示插屏广告
     *
     * @param activity 当前Activity
     */
    public void showInsertAd(final BaseActivity activity) {
        // Insert ads are also suppressed for VIPs.
        if (AppSettings.isCheckMode() || AppSettings.isAdClosed() || AppSettings.isBvip()) {
            return;
        }

        AdManager.getInstance().showInsertAd(activity, 1, new InteractionADListener() {
            @Override
            public void onAdError() {
                activity.dismissLoading();
            }

            @Override
            public void onAdShow() {
                activity.dismissLoading();
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoad(int i, TTNativeExpressAd ttInteractionAd, UnifiedInterstitialAD unifiedInterstitialAD) {

            }
        });
    }

    /**
     * 显示全屏视频广告
     *
     * @param activity 当前Activity
     */
    public void showFullScreenVideoAd(final BaseActivity activity) {
        // Same gates as the reward video. It serves both "video_full" and any unrecognised type.
        if (AppSettings.isCheckMode() || AppSettings.isAdClosed()) {
            return;
        }

        AdManager.getInstance().showFullScreenVideoAd(activity, new FullScreenVideoADListener() {
            @Override
            public void onADLoad(int prepoint, TTFullScreenVideoAd ttFullScreenVideoAd, UnifiedInterstitialAD unifiedInterstitialAD) {
            }

            @Override
            public void onAdError() {
                activity.dismissLoading();
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onCached() {
            }

            @Override
            public void onAdShow() {
                activity.dismissLoading();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onADClosed() {
            }
        });
    }

    /**
     * 显示信息流广告
     *
     * @param activity 当前Activity
     */
    public void showInfoFlowAd(final BaseActivity activity) {

        // Check mode, the ad-closed setting or VIP status each return before any request is made.
        if (AppSettings.isCheckMode() || AppSettings.isAdClosed()) {
            return;
        }

        if (AppSettings.isBvip()) {
            return;
        }

        AdManager.getInstance().showInfoFlowAd(activity, new NativeOneAdListener() {
            @Override
            public void onAdLoadErro() {

            }

            @Override
            public void onAdLoadSuccess(View adView) {
                // The view is stored first so that attachAdView can detach it later. If the
                // container was released on destroy, the view is stored but not shown.
                setAdView(AdDisplayController.this, adView);

                if (getAdContainer(AdDisplayController.this) != null) {
                    getAdContainer(AdDisplayController.this).setVisibility(View.VISIBLE);
                    // Clearing first keeps a single ad view in the container when loads repeat.
                    getAdContainer(AdDisplayController.this).removeAllViews();
                    getAdContainer(AdDisplayController.this).addView(adView);
                }
            }

            @Override
            public void onDislikeSelected() {
                // 用户选择不感兴趣时发送事件
                MessageEvent event = new MessageEvent();
                // Only posts an empty MessageEvent and leaves the container as it is; any hiding
                // is up to the event's subscribers.
                EventBuilder.getInstance().post(event);
            }
        });
    }


    /**
     * 隐藏广告容器
     */
    public void hideAdContainer() {
        // Only a visible container is emptied; a GONE or INVISIBLE one keeps its children.
        if (adContainer != null && adContainer.getVisibility() == View.VISIBLE) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * These static accessors take the controller explicitly, and the anonymous listener in
     * showInfoFlowAd reaches the fields through them; setAdView returns its argument.
     */
    public static ImageView getAdAnimation(AdDisplayController controller) {
        return controller.adAnimation;
    }

    public static ViewGroup getAdContainer(AdDisplayController controller) {
        return controller.adContainer;
    }

    public static View setAdView(AdDisplayController controller, View adView) {
        controller.adView = adView;
        return adView;
    }
}
