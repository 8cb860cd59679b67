/*
 * Goods list for transcription time. Prices reuse the membership price item type, while the
 * descriptions are plain strings instead of the nested objects that GoodListBean uses.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

import java.util.List;

/**
 * 商品列表（转写时长），描述为纯文本数组
 */
public class GoodList2Bean {
    private List<GoodsPriceArrayBean> goods_price_array;
    private List<String> goods_describe_array;
    private String goods_notice;

    public List<GoodsPriceArrayBean> getGoods_price_array() {
        return goods_price_array;
    }

    public List<String> getGoods_describe_array() {
        return goods_describe_array;
    }

    public String getGoods_notice() {
        return goods_notice;
    }

    /**
     * An empty subclass that gives this list its own type while keeping every price field and the
     * selection flag.
     */
    public static class GoodsPriceArrayBean extends GoodListBean.GoodsPriceArrayBean {
    }
}
