// Stand-in for Banner 1.4.x (com.youth.banner): a ViewPager carousel with auto play and circle dots; only the members the app calls.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<Object> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    private int bannerStyle = 1;
    private int indicatorGravity = Gravity.CENTER;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // Wraps from the last page to the first by scrolling back across every page, and
                // keeps running while the user touches; the library loops seamlessly through extra
                // edge pages and pauses auto play on touch.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    indicator.getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
                }
            }
        });
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    // 1 = 圆点指示器（0 = 无指示器）
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    // 5 = 居左，6 = 居中，7 = 居右
    public Banner setIndicatorGravity(int type) {
        indicatorGravity = type == 5 ? Gravity.START : type == 7 ? Gravity.END : Gravity.CENTER;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = imageLoader.createImageView(getContext());
                imageLoader.displayImage(getContext(), images.get(position), view);
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                });
                container.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        buildIndicator();
        startAutoPlay();
        return this;
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        indicator.setGravity(indicatorGravity);
        // Every style but 1 leaves the strip empty here, while the library draws number or title
        // indicators for its other styles.
        if (bannerStyle != 1 || images.size() < 2) {
            return;
        }
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.WHITE);
            View view = new View(getContext());
            view.setBackground(dot);
            view.setAlpha(i == pager.getCurrentItem() ? 1f : 0.5f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            indicator.addView(view, lp);
        }
    }

    public void startAutoPlay() {
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, delayTime);
    }

    public void stopAutoPlay() {
        removeCallbacks(autoPlay);
    }
}
