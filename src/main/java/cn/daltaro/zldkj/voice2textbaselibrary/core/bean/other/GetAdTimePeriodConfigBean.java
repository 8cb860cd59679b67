/*
 * Ad slot configuration: show type, slot number, on/off switch and nested extra settings.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

/**
 * 广告位时段配置
 */
public class GetAdTimePeriodConfigBean {
    private String ad_show_type;
    private int ad_location;
    private String onoff;
    /**
     * Stays null unless it is filled, so check it before use.
     */
    private ExtraDTO extra;

    public String getAd_show_type() {
        return ad_show_type;
    }

    public int getAd_location() {
        return ad_location;
    }

    public String getOnoff() {
        return onoff;
    }

    public ExtraDTO getExtra() {
        return extra;
    }
}
