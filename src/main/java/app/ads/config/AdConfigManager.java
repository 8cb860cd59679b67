/*
 * Loads ad slot settings from a bundled text asset and writes them into two caches: a per-slot
 * entry holding type, location and on/off, and, when the item has an extra block, an extended
 * entry with counts, limits and icon flag. loadAdConfigFromFile reads the asset, parses it as a
 * JSON list and passes it to applyAdTimePeriodConfig. A list obtained elsewhere can also be passed
 * to applyAdTimePeriodConfig directly. A single instance is created lazily under a class-level
 * lock.
 */
package app.ads.config;

import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.ExtraDTO;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTimePeriodConfigBean;

import java.lang.reflect.Type;
import java.util.List;

import app.ads.config.data.cache.AdConfigs;
import app.ads.config.data.cache.AdExtraConfigs;
import app.util.AssetUtils;
import app.util.JsonUtils;
import app.util.ListUtils;

/**
 * 广告配置管理器。
 * <p>
 * 负责从本地文件加载广告配置并写入配置缓存。
 */
public class AdConfigManager {

    /**
     * Public and assignable from outside, but getInstance only creates it when it is still null.
     */
    public static AdConfigManager instance;

    /**
     * 获取单例实例
     */
    public static AdConfigManager getInstance() {
        // The lock is taken on every call, so concurrent first calls still produce only one
        // instance.
        synchronized (AdConfigManager.class) {
            if (instance == null) {
                instance = new AdConfigManager();
            }
            return instance;
        }
    }

    /**
     * 从 adlist.txt 加载广告配置
     *
     * @return 读取、解析或写入失败时为 false（失败前已写入的条目仍留在缓存中）
     */
    public boolean loadAdConfigFromFile() {
        try {
            String json = AssetUtils.readAsset("adlist.txt");
            Type listType = JsonUtils.listType(GetAdTimePeriodConfigBean.class);
            // Malformed JSON throws here and is caught below, so nothing reaches the caches.
            List<GetAdTimePeriodConfigBean> configList = JsonUtils.fromJson(json, listType);
            applyAdTimePeriodConfig(configList);
            return true;
        } catch (Exception e) {
            // Any exception from reading, parsing or saving ends the load with false.
            return false;
        }
    }

    /**
     * 解析广告配置，写入配置缓存
     *
     * @param configList ad_time_period_config 列表
     */
    public void applyAdTimePeriodConfig(List<GetAdTimePeriodConfigBean> configList) {
        // A list rejected by ListUtils.check leaves both caches untouched.
        if (!ListUtils.check(configList)) return;

        for (int i = 0; i < configList.size(); i++) {
            GetAdTimePeriodConfigBean configBean = configList.get(i);

            // 1. 广告位配置
            AdConfigs.saveConfig(configBean.getAd_show_type(),
                    configBean.getAd_location(),
                    configBean.getOnoff());

            // 2. 扩展配置：extra 中为空的字段沿用广告位配置
            if (configBean.getExtra() != null) {
                ExtraDTO extra = configBean.getExtra();
                // Example: if the extra type is empty and the item type is "insert", the extended
                // entry is saved under "insert".
                String type = !TextUtils.isEmpty(extra.getAd_show_type()) ? extra.getAd_show_type() : configBean.getAd_show_type();
                String onoff = !TextUtils.isEmpty(extra.getOnoff()) ? extra.getOnoff() : configBean.getOnoff();
                // The icon flag falls back to the slot's on/off value, not to any icon field. With
                // an empty show_ad_icon and onoff "1", show becomes "1".
                String show = !TextUtils.isEmpty(extra.getShow_ad_icon()) ? extra.getShow_ad_icon() : configBean.getOnoff();
                // Saved under the resolved type and the item's own location, with the extra's
                // counts passed through unchanged.
                AdExtraConfigs.saveExtraConfig(type,
                        configBean.getAd_location(),
                        extra.getOpen_app_num(),
                        extra.getStay_app_time(),
                        extra.getJump_page_num(),
                        extra.getOne_watch_ad_free_export_num(),
                        extra.getMax_watch_ad_num(),
                        show,
                        onoff);
            }

        }
    }
}
