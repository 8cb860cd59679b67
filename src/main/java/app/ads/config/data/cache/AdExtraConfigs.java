/*
 * Holds one AdConfigItem per ad location in a static map, with saves and reads locked on the
 * class. A later save for the same location replaces the earlier item.
 */
package app.ads.config.data.cache;

import java.util.HashMap;
import java.util.Map;

import app.ads.config.model.AdConfigItem;

/**
 * 广告位扩展规则缓存（按广告位保存）
 */
public class AdExtraConfigs {
    private static final Map<Integer, AdConfigItem> items = new HashMap<>();

    public static synchronized void saveExtraConfig(String type, int location, int openAppNum, int stayAppTime,
                                                    int jumpPageNum, int oneWatchAdFreeExportNum, int maxWatchAdNum,
                                                    String showAdIcon, String onoff) {
        // openAppNum becomes showThreshold, stayAppTime becomes showMinTimeInterval and
        // jumpPageNum becomes showMaxCount. onoff becomes the switch state.
        items.put(location, new AdConfigItem(type, openAppNum, stayAppTime, jumpPageNum, onoff));
    }

    public static synchronized AdConfigItem get(int location) {
        return items.get(location);
    }
}
