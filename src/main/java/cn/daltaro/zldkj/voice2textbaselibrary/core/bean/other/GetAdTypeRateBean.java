package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

/**
 * 广告类型比例
 */
public class GetAdTypeRateBean {
}
