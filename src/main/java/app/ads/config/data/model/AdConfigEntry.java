/*
 * Immutable pair of an ad type and an on/off string. AdConfigs builds one per saved location and
 * tests onoff against "on".
 */
package app.ads.config.data.model;

/**
 * 广告位配置：广告类型与开关
 */
public class AdConfigEntry {
    public final String adType;
    public final String onoff;

    public AdConfigEntry(String adType, String onoff) {
        this.adType = adType;
        this.onoff = onoff;
    }

    public String getAdType() {
        return adType;
    }

    public String getOnoff() {
        return onoff;
    }
}
