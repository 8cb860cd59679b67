/*
 * Full detail of one transcription order: ids, audio file name, size, duration, format, status,
 * edited transcript text and audio URL.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

/**
 * 转写订单详情（status：0 新建，1-3 处理中，4 完成，5 失败；时长为秒）
 */
public class VoiceTextOrderDetailBean {
    private String voice_text_order_id;
    private String voice_cloud_id;
    private String voice_file_name;
    private long voice_size;
    /**
     * Duration in seconds, per the class note.
     */
    private int voice_time;
    private String voice_format;
    /**
     * 0 is new, 1 to 3 are in progress, 4 is done and 5 is failed, so an in-progress check is 1 <=
     * status <= 3.
     */
    private int status;
    /**
     * The edited transcript text, returned as it arrived.
     */
    private String third_voicetext_content_edit;
    private String voice_url_true;

    public String getVoice_text_order_id() {
        return voice_text_order_id;
    }

    public String getVoice_cloud_id() {
        return voice_cloud_id;
    }

    public String getVoice_file_name() {
        return voice_file_name;
    }

    public long getVoice_size() {
        return voice_size;
    }

    public int getVoice_time() {
        return voice_time;
    }

    public String getVoice_format() {
        return voice_format;
    }

    public int getStatus() {
        return status;
    }

    public String getThird_voicetext_content_edit() {
        return third_voicetext_content_edit;
    }

    public String getVoice_url_true() {
        return voice_url_true;
    }
}
