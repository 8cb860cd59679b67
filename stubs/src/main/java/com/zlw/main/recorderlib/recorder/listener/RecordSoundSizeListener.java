// Stand-in for ZlwAudioRecorder (fork, obfuscated) RecordSoundSizeListener: ʻ(int) = onSoundSize (dB).
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {

    void ʻ(int soundSize);
}
