/*
 * Holds the praise flag as an Integer, so it stays null when unset.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

/**
 * 好评结果
 */
public class GetMarketingResultBean {
    private Integer is_praise;

    public Integer getIs_praise() {
        return is_praise;
    }
}
