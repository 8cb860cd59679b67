/*
 * Contract for picking local audio files. The view's default hooks forward to abstract actions: a
 * loaded list goes to onFilesLoaded, reload and a granted storage permission both call
 * loadLocalFiles, and a denial calls onPermissionRequired. A successful conversion opens the
 * user's audio list through openMyAudioListOnResult, and a finished import opens it through
 * openMyAudioList.
 */
package app.voice.text.base.ui.contract.audio;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;

import app.presenter.BaseView;

/**
 * 选择本地音频文件
 */
public interface ImportActivityContract {

    interface ViewCallback extends BaseView {
        void onFilesLoaded(List<LocalAudioFileBean> files);

        void loadLocalFiles();

        void onPermissionRequired();

        void openMyAudioList();

        void openMyAudioListOnResult();

        /**
         * exit is not called by any default here, so implementers decide when to invoke it.
         */
        void exit();

        default void showAudioList(List<LocalAudioFileBean> files) {
            onFilesLoaded(files);
        }

        default void reload() {
            loadLocalFiles();
        }

        default void showPermissionDenied() {
            onPermissionRequired();
        }

        default void onConvertSuccess() {
            openMyAudioListOnResult();
        }

        default void onImportFinished() {
            openMyAudioList();
        }

        default void onStoragePermissionGranted() {
            loadLocalFiles();
        }
    }

    interface Presenter {
        void loadLocalAudioFiles();

        void requestStoragePermissions();
    }
}
