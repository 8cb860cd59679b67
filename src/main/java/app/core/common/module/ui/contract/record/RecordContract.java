/*
 * Recording screen contract: view callbacks fed from recording events plus a permission dialog,
 * and a presenter that only toggles recording.
 */
package app.core.common.module.ui.contract.record;

import app.presenter.BaseView;

/**
 * 录音界面
 */
public interface RecordContract {

    interface View extends BaseView {
        void onRecordReset();

        void onStateChanged(int state);

        void onTimeUpdate(int seconds);

        void onAmplitudeChanged(int amplitude);

        /**
         * RecordPresenter calls this once the record permission is granted.
         */
        void onPlayPauseClicked();

        void onRecordStop();

        void onSaveSuccess();

        void onWaveData(byte[] data);

        void showPermissionDialog();
    }

    interface Presenter {
        void togglePlayPause();
    }
}
