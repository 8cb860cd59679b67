/*
 * Builds the tab strip for a MagicIndicator CommonNavigator tied to a ViewPager: one 16sp text
 * title per string in titles and a line indicator in the confirm colour. The navigator asks
 * getCount, then getTitleView for each index and getIndicator; the list is held by reference, so
 * its current size is the tab count.
 */
package core.ui.widget.indicator.navigator.tab.adapter;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

import cn.zenravio.recorder.voicetotext.R;

/**
 * 文字标签，点击切换 ViewPager 的页面
 */
public class TabsAdapter extends CommonNavigatorAdapter {
    private final Context context;
    private final ViewPager viewPager;
    private final List<String> titles;

    public TabsAdapter(Context context, ViewPager viewPager, List<String> titles) {
        this.context = context;
        this.viewPager = viewPager;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(titles.get(index));
        titleView.setTextSize(16);
        // Colours come from the constructor's context, not the one the navigator passes;
        // unselected titles use the minor text colour, selected ones the confirm colour.
        titleView.setNormalColor(this.context.getResources().getColor(R.color.uikit_text_minor));
        titleView.setSelectedColor(this.context.getResources().getColor(R.color.uikit_confirm));
        // Each listener captures its own index, so tapping the third title calls
        // setCurrentItem(2).
        titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the indicator's configured width, left at its default
        // here, rather than at the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(this.context.getResources().getColor(R.color.uikit_confirm));
        return indicator;
    }
}
