// Stand-in for mobile-ffmpeg (<=4.3 API) StreamInformation.
package com.arthenica.mobileffmpeg;

public class StreamInformation {

    private final Long sampleRate;

    public StreamInformation(Long sampleRate) {
        this.sampleRate = sampleRate;
    }

    /** 音频流采样率，非音频流为 null */
    public Long getSampleRate() {
        return sampleRate;
    }
}
