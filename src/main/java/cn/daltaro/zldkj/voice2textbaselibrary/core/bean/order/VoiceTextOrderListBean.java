/*
 * One row of the transcription order list: ids, file name, creation time as a string, size,
 * duration in seconds, and status flags.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

/**
 * 转写订单列表项（status：4 完成，5 失败；is_refund 2 已退款；is_deduct_texttime 2 扣会员时长）
 */
public class VoiceTextOrderListBean {
    private String id;
    private String voice_cloud_id;
    private String voice_file_name;
    private String create_datetime;
    private long voice_size;
    private int voice_time;
    /**
     * 4 means done and 5 means failed; no other codes are described here.
     */
    private int status;
    /**
     * 2 means refunded.
     */
    private int is_refund;
    /**
     * 2 means this order was charged against the member's time.
     */
    private int is_deduct_texttime;

    public String getId() {
        return id;
    }

    public String getVoice_cloud_id() {
        return voice_cloud_id;
    }

    public String getVoice_file_name() {
        return voice_file_name;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public long getVoice_size() {
        return voice_size;
    }

    public int getVoice_time() {
        return voice_time;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public int getIs_deduct_texttime() {
        return is_deduct_texttime;
    }
}
