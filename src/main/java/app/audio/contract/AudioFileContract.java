/*
 * Contract between a file-browsing screen and a presenter that lists the audio files in a folder.
 */
package app.audio.contract;

import java.io.File;
import java.util.List;

import app.common.filepicker.model.FileItem;
import app.presenter.BaseView;

/**
 * 全部文件浏览
 */
public interface AudioFileContract {

    interface View extends BaseView {
        void showFileList(List<FileItem> items);

        void openMyAudioList();

        void openMyAudioListOnResult();

        void onConfirmRequested(String path);

        void exit();

        /**
         * Import success and finishActivity are routed to openMyAudioList and exit. showText and
         * reloadFiles do nothing unless overridden.
         */
        default void onImportSuccess() {
            openMyAudioList();
        }

        @Override
        default void finishActivity() {
            exit();
        }

        default void showText(String text) {
        }

        default void reloadFiles() {
        }
    }

    interface Presenter {
        void listAudioFiles(File folder);
    }
}
