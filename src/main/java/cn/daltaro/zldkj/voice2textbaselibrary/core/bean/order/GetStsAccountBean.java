/*
 * Holds short-lived upload credentials (key id, secret, security token and expiry) and the
 * remaining transcription time in seconds.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

/**
 * 上传用的临时凭证与剩余转写时长（秒）
 */
public class GetStsAccountBean {
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    /**
     * The expiry is kept as the raw string and never parsed here.
     */
    private String Expiration;
    private int voicetext_time_surplus;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getExpiration() {
        return Expiration;
    }

    public int getVoicetext_time_surplus() {
        return voicetext_time_surplus;
    }
}
