/*
 * Contract for the user's audio list. showAudioFiles forwards to onAudioFilesLoaded, and a
 * successful conversion triggers onResumeAd rather than a reload. The presenter's loadAudioFiles
 * takes a showLoading flag.
 */
package app.voice.text.base.ui.contract.main;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import app.presenter.BaseView;

/**
 * 我的音频列表
 */
public interface AudioFormatContract {

    interface AudioFormatViewContract extends BaseView {
        void onAudioFilesLoaded(List<AudioFileBean> files);

        void onExportSuccess(int type, String path);

        void onFileDeleted(AudioFileBean bean);

        void onResumeAd();

        default void showAudioFiles(List<AudioFileBean> files) {
            onAudioFilesLoaded(files);
        }

        default void onConvertSuccess() {
            onResumeAd();
        }
    }

    interface AudioFormatPresenterContract {
        void loadAudioFiles(boolean showLoading);
    }
}
