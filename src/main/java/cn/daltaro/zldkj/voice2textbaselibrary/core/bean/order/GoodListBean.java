/*
 * Membership goods list as parsed from the server: a list of price items, a description block of
 * titled icon rows, notice lines and a single notice string. Price items carry a mutable selection
 * flag so a screen can mark the chosen one. GoodList2Bean reuses the same price item type.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

import java.util.List;

/**
 * 商品列表（会员）
 */
public class GoodListBean {
    private List<GoodsPriceArrayBean> goods_price_array;
    /**
     * A single object that wraps the row list, unlike goods_price_array, which is the list itself.
     */
    private GoodsDescribeArrayBean goods_describe_array;
    /**
     * Notices arrive both as separate lines and as one string.
     */
    private List<String> goods_notice_array;
    private String goods_notice;

    public List<GoodsPriceArrayBean> getGoods_price_array() {
        return goods_price_array;
    }

    public GoodsDescribeArrayBean getGoods_describe_array() {
        return goods_describe_array;
    }

    public List<String> getGoods_notice_array() {
        return goods_notice_array;
    }

    public String getGoods_notice() {
        return goods_notice;
    }

    public static class GoodsPriceArrayBean {
        private String goods_id;
        private String goods_name;
        /**
         * The real price and the list price are both strings, so any arithmetic must parse them
         * first.
         */
        private String goods_true_price;
        private String goods_price;
        private String goods_price_detail;
        private String goods_marketing_label;
        /**
         * A channel code kept as an int; its values are not interpreted here.
         */
        private int pay_discount_channel;
        private String pay_discount_explanation;
        /**
         * Local selection state, false by default. setSelec changes only this item, and nothing
         * here deselects the other items.
         */
        private boolean selec;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_true_price() {
            return goods_true_price;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_price_detail() {
            return goods_price_detail;
        }

        public String getGoods_marketing_label() {
            return goods_marketing_label;
        }

        public int getPay_discount_channel() {
            return pay_discount_channel;
        }

        public String getPay_discount_explanation() {
            return pay_discount_explanation;
        }

        public boolean isSelec() {
            return selec;
        }

        public void setSelec(boolean selec) {
            this.selec = selec;
        }
    }

    /**
     * A wrapper whose only content is the list of description rows.
     */
    public static class GoodsDescribeArrayBean {
        private List<DescribeArrayBean> describe_array;

        public List<DescribeArrayBean> getDescribe_array() {
            return describe_array;
        }

        /**
         * One description row with a title and an icon URL; is_proprietary is an int flag left
         * uninterpreted.
         */
        public static class DescribeArrayBean {
            private String title;
            private String icon_url;
            private int is_proprietary;

            public String getTitle() {
                return title;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public int getIs_proprietary() {
                return is_proprietary;
            }
        }
    }
}
