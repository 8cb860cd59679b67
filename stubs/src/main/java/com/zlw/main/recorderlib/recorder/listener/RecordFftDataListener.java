// Stand-in for ZlwAudioRecorder (fork, obfuscated) RecordFftDataListener: ʻ(byte[]) = onFftData (spectrum magnitudes 0..127).
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {

    void ʻ(byte[] data);
}
