/*
 * Looks up the extended rule item for an ad location in AdExtraConfigs. getConfigItem and getItem
 * just call getConfig, so all three return the same object.
 */
package app.ads.config;

import app.ads.config.data.cache.AdExtraConfigs;
import app.ads.config.model.AdConfigItem;

/**
 * 读取广告位扩展规则；未保存时返回 null
 */
public class AdConfigReader {
    public static AdConfigItem getConfig(int location) {
        return AdExtraConfigs.get(location);
    }

    public static AdConfigItem getConfigItem(int location) {
        return getConfig(location);
    }

    public static AdConfigItem getItem(int location) {
        return getConfig(location);
    }
}
