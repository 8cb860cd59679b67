// Stand-in for ZlwAudioRecorder RecordConfig: 16-bit mono PCM at the given sample rate, saved as WAV, MP3 or PCM.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;

public class RecordConfig {

    public enum RecordFormat { MP3, WAV, PCM }

    private RecordFormat format = RecordFormat.WAV;
    private int sampleRate = 16000;

    public void setFormat(RecordFormat format) {
        this.format = format;
    }

    public RecordFormat getFormat() {
        return format;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelConfig() {
        return AudioFormat.CHANNEL_IN_MONO;
    }

    public int getChannelCount() {
        return 1;
    }

    public int getEncodingConfig() {
        return AudioFormat.ENCODING_PCM_16BIT;
    }

    /** 位深 */
    public int getEncoding() {
        return 16;
    }
}
