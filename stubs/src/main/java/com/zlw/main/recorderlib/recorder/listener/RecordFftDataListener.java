// Stand-in for ZlwAudioRecorder RecordFftDataListener: onFftData gives spectrum magnitudes 0..127.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {

    void onFftData(byte[] data);
}
