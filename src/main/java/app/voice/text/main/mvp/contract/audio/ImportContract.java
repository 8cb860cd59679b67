/*
 * Contract for importing a file shared from another app by path. The view receives read/write
 * permission success or failure callbacks, each with a View, plus an import-success callback.
 */
package app.voice.text.main.mvp.contract.audio;

import app.presenter.BaseView;

/**
 * 导入其他应用分享的文件
 */
public interface ImportContract {

    interface View extends BaseView {
        void showRegisteWriteAndReadPermissionSuccess(android.view.View view);

        void showRegisteWriteAndReadPermissionErro(android.view.View view);

        void onImportSuccess();
    }

    interface Presenter {
        void importAudioFile(String path);
    }
}
