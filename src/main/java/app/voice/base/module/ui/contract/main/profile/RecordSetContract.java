/*
 * Contract for the recording settings screen. Its default event hooks forward to updateFormatText
 * and updateSampleRateText, so an implementer only supplies those two refresh methods.
 */
package app.voice.base.module.ui.contract.main.profile;

import app.presenter.BaseView;

/**
 * 录音设置页契约: 格式和采样率变更后刷新文字
 */
public interface RecordSetContract {

    interface View extends BaseView {
        void updateFormatText();

        void updateSampleRateText();

        default void onRecordFormatChanged() {
            updateFormatText();
        }

        default void onSampleRateChanged() {
            updateSampleRateText();
        }
    }

    interface Presenter {
    }
}
