/*
 * Video-to-audio extraction contract: the presenter takes a video path, an output format and a
 * name, and the default onExtractSuccess opens the audio list.
 */
package app.voice.text.base.ui.contract.audio;

import app.presenter.BaseView;

/**
 * 视频提取音频
 */
public interface AudioExtractContract {

    interface ViewCallback extends BaseView {
        void openAudioList();

        default void onExtractSuccess() {
            openAudioList();
        }
    }

    interface Presenter {
        void extractAudio(String videoPath, String format, String name);
    }
}
