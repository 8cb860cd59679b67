// Stand-in for mobile-ffmpeg (<=4.3 API) MediaInformation: what ffprobe reports of a file.
package com.arthenica.mobileffmpeg;

import java.util.List;

public class MediaInformation {

    private final String format;
    private final Long duration;
    private final List<StreamInformation> streams;

    public MediaInformation(String format, Long duration, List<StreamInformation> streams) {
        this.format = format;
        this.duration = duration;
        this.streams = streams;
    }

    /** ffprobe 的 format_name，如 wav、mp3 */
    public String getFormat() {
        return format;
    }

    /** 时长，毫秒 */
    public Long getDuration() {
        return duration;
    }

    public List<StreamInformation> getStreams() {
        return streams;
    }
}
