/*
 * Requests one info-flow ad and keeps the returned view in a public field for other screens to
 * read, with getInstance returning one shared instance. loadAd skips the request when any of the
 * three user flags is set. Every outcome updates adView before the matching callback runs: a
 * loaded view is stored, while an error, a dislike or a skip clear it to null. getAdView and
 * getToolTabInfoFlowAd both return that field, so they give null until a load succeeds.
 */
package app.ads.loader;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import cn.daltaro.zldkj.zldadlibrary.AdManager;
import cn.daltaro.zldkj.zldadlibrary.listener.NativeOneAdListener;

/**
 * 预加载信息流广告（广告位 5），缓存其视图
 */
public class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();
    public View adView;

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void loadAd(Activity activity, boolean isVip, boolean isAdFree, boolean isAdSkipped, AdLoadCallback callback) {
        if (isVip || isAdFree || isAdSkipped) {
            adView = null;
            callback.onAdRemoved();
            return;
        }
        AdManager.getInstance().showInfoFlowAd(activity, new NativeOneAdListener() {
            @Override
            public void onAdLoadSuccess(View view) {
                adView = view;
                callback.onAdLoaded();
            }

            @Override
            public void onAdLoadErro() {
                adView = null;
                callback.onAdEmpty();
            }

            @Override
            public void onDislikeSelected() {
                adView = null;
                callback.onAdRemoved();
            }
        });
    }

    // 广告位 8 的图标：广告库不提供图标图片，图片保持布局中的样子
    public void loadAd(Activity activity, ImageView imageView) {
    }

    /**
     * Delegates to the ImageView overload of loadAd.
     */
    public void loadAdImage(Activity activity, ImageView imageView) {
        loadAd(activity, imageView);
    }

    public View getAdView() {
        return adView;
    }

    public View getToolTabInfoFlowAd() {
        return getAdView();
    }

    public interface AdLoadCallback {
        void onAdLoaded();

        void onAdRemoved();

        void onAdEmpty();
    }
}
