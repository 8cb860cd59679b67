/*
 * Read-only profile holder: avatar, nickname, end time, ad flag, transcription time counters and
 * the creation time, all filled from the server reply.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth;

/**
 * 用户详情（时间为秒级时间戳，时长为秒）
 */
public class UserDetailBean {
    private String avator;
    private String nickname;
    /**
     * Seconds since the epoch, so multiply by 1000 before using it as a Java millisecond time.
     */
    private long bvip_end_time;
    private int is_close_ad;
    /**
     * The total and used transcription time are both in seconds, so compare them as seconds.
     */
    private int voicetext_time_count;
    private int voicetext_time_use;
    private long create_time;
    /**
     * The current-month cap and usage, also in seconds.
     */
    private int bvipcurrentmonth_voicetext_time_max;
    private int bvipcurrentmonth_voicetext_time_use;

    public String getAvator() {
        return avator;
    }

    public String getNickname() {
        return nickname;
    }

    public long getBvip_end_time() {
        return bvip_end_time;
    }

    public int getIs_close_ad() {
        return is_close_ad;
    }

    public int getVoicetext_time_count() {
        return voicetext_time_count;
    }

    public int getVoicetext_time_use() {
        return voicetext_time_use;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getBvipcurrentmonth_voicetext_time_max() {
        return bvipcurrentmonth_voicetext_time_max;
    }

    public int getBvipcurrentmonth_voicetext_time_use() {
        return bvipcurrentmonth_voicetext_time_use;
    }
}
