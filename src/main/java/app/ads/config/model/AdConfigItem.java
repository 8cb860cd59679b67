/*
 * Immutable value holding an ad type, three integer limits and a switch string for one ad
 * location. AdExtraConfigs creates it, and callers compare getSwitchState with "on" before reading
 * the limits.
 */
package app.ads.config.model;

/**
 * 广告位扩展规则：开关、类型与展示频次
 */
public class AdConfigItem {
    public final String adType;
    public final int showThreshold;
    public final int showMinTimeInterval;
    public final int showMaxCount;
    public final String switchState;

    public AdConfigItem(String adType, int showThreshold, int showMinTimeInterval, int showMaxCount, String switchState) {
        this.adType = adType;
        this.showThreshold = showThreshold;
        this.showMinTimeInterval = showMinTimeInterval;
        this.showMaxCount = showMaxCount;
        this.switchState = switchState;
    }

    public String getSwitchState() {
        return switchState;
    }

    /**
     * getStatus and getValue return the same field as getSwitchState.
     */
    public String getStatus() {
        return switchState;
    }

    public String getValue() {
        return switchState;
    }

    public String getAdType() {
        return adType;
    }

    // 启动次数上限（open_app_num）
    public int getShowThreshold() {
        return showThreshold;
    }

    // 时间间隔，秒（stay_app_time）
    public int getShowMinTimeInterval() {
        return showMinTimeInterval;
    }

    // 页面跳转次数上限（jump_page_num）
    public int getShowMaxCount() {
        return showMaxCount;
    }
}
