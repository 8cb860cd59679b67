/*
 * A scanned local audio file: path, name, duration in milliseconds, size and content Uri. The
 * fields are public and set directly, and the getters only read them.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

import android.net.Uri;

/**
 * 扫描到的本地音频（时长为毫秒）
 */
public class LocalAudioFileBean {
    public String path;
    public String name;
    /**
     * In milliseconds; divide by 1000 for the seconds that AudioInfo uses.
     */
    public int duration;
    public long size;
    public Uri uri;

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public int getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public Uri getUri() {
        return uri;
    }
}
