// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the indicator drawn under the tabs.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public interface IPagerIndicator {
    void onPageSelected(int position);

    void onPositionDataProvide(List<PositionData> dataList);
}
