/*
 * Holds the id of a newly created transcription order.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

/**
 * 新建转写订单的结果
 */
public class VoiceTextOrderAddBean {
    private String voice_text_order_id;

    public String getVoice_text_order_id() {
        return voice_text_order_id;
    }
}
