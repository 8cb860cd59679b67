/*
 * Result of registering uploaded audio: the cloud record id and the linked transcription order id.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

/**
 * 登记云端音频的结果
 */
public class VoiceCloudAddBean {
    private String voice_cloud_id;
    private String voice_text_order_id;

    public String getVoice_cloud_id() {
        return voice_cloud_id;
    }

    public String getVoice_text_order_id() {
        return voice_text_order_id;
    }
}
