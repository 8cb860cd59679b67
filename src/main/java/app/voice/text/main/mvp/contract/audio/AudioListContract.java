/*
 * Audio list contract with import hooks. The view shows files, an import notice, a submit action
 * for a clicked View, and import progress and completion, and the presenter loads files with an
 * optional loading indicator.
 */
package app.voice.text.main.mvp.contract.audio;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import app.presenter.BaseView;

/**
 * 音频列表（AudioListPresenter）
 */
public interface AudioListContract {

    interface View extends BaseView {
        void onImportNotice();

        void showAudioFiles(List<AudioFileBean> files);

        void showSubmit(android.view.View view);

        void dismissImportProgress();

        void onImportToLibrarySuccess();
    }

    interface Presenter {
        void loadAudioFiles(boolean useLoading);
    }
}
