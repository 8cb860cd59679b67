// Stand-in for ZlwAudioRecorder (fork, obfuscated) RecordStateListener: ʻ(RecordState) = onStateChange, ʻ(String) = onError.
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

public interface RecordStateListener {

    void ʻ(RecordHelper.RecordState state);

    void ʻ(String error);
}
