/*
 * Callbacks that Audio2TxtSubmitPresenter drives on its view while an audio file is checked,
 * converted, uploaded and submitted, such as showing file info and hints, receiving the upload
 * credential, starting the upload with its token and reporting the new order id. The contract
 * declares no presenter interface.
 */
package app.core.common.module.ui.contract.order;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.AudioInfo;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;

import java.util.List;

import app.presenter.BaseView;

/**
 * 音频发起转文字契约
 */
public interface AudioSubmitContract {

    interface View extends BaseView {
        void onSubmitSuccess(String orderId);

        void queryUploadStatus(String path);

        void refreshDurationInfo();

        void retrySubmit();

        void showAudioInfo(AudioInfo audioInfo);

        void showHitList(List<String> hitList);

        void queryTranscribeStatus(String orderId);

        void onStsAccountLoaded(GetStsAccountBean accountBean, String filePath);

        void startUpload(String filePath, String stsToken);

        void showOrderDetail(VoiceTextOrderDetailBean orderDetail);
    }
}
