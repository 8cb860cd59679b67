/*
 * Attaches an adapter that serves the given fragments by position and reads the list on each call
 * rather than copying it; BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page
 * resumed.
 */
package core.voice.base.module.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 给 ViewPager 装上一组 Fragment
 */
public class FragmentPagerUtil {

    public static void setup(ViewPager viewPager, List<Fragment> fragments, FragmentManager manager) {
        viewPager.setAdapter(new FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // The adapter calls getItem only when the manager holds no fragment for that
                // position yet.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }
}
