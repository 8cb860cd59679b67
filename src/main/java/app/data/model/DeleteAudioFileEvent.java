/*
 * Event holding the AudioFileBean reference exactly as passed in, not a copy, so it is the same
 * bean the sender holds.
 */
package app.data.model;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

/**
 * 删除这个音频文件
 */
public class DeleteAudioFileEvent {
    private final AudioFileBean audioFile;

    public DeleteAudioFileEvent(AudioFileBean audioFile) {
        this.audioFile = audioFile;
    }

    public AudioFileBean getAudioFile() {
        return audioFile;
    }
}
