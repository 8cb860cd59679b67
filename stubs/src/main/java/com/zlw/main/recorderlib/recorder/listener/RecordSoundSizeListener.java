// Stand-in for ZlwAudioRecorder RecordSoundSizeListener: onSoundSize gives the level in dB.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {

    void onSoundSize(int soundSize);
}
