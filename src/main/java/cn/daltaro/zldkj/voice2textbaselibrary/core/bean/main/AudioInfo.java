/*
 * Immutable description of a local audio file: size in bytes, duration in seconds and format, all
 * set once in the constructor.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

/**
 * 本地音频信息：大小（字节）、时长（秒）、格式
 */
public class AudioInfo {
    private long size;
    /**
     * In seconds, unlike LocalAudioFileBean, which keeps milliseconds.
     */
    private int duration;
    private String format;

    public AudioInfo(long size, int duration, String format) {
        this.size = size;
        this.duration = duration;
        this.format = format;
    }

    public long getSize() {
        return size;
    }

    public int getDuration() {
        return duration;
    }

    public String getFormat() {
        return format;
    }
}
