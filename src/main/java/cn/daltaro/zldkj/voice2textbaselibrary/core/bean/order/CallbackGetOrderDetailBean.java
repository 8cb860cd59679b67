/*
 * Holds an order's pay status, where 2 means paid per the class note.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

/**
 * 支付订单状态，pay_status 为 2 表示已支付
 */
public class CallbackGetOrderDetailBean {
    private int pay_status;

    public int getPay_status() {
        return pay_status;
    }
}
