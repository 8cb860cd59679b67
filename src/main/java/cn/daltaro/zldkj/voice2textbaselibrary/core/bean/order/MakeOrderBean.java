/*
 * Order creation result: the order number, the payment parameters carried in the url field, and
 * the appid.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

/**
 * 下单结果：订单号、支付参数（url）与 appid
 */
public class MakeOrderBean {
    private String order_sn;
    private String url;
    private String appid;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getUrl() {
        return url;
    }

    public String getAppid() {
        return appid;
    }
}
