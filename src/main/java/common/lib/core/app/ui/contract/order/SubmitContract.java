/*
 * Callbacks a video-to-text submit page implements on top of BaseView; Video2TxtSubmitPresenter
 * drives most of them while it loads the storage account, reads the duration, extracts audio and
 * submits the order.
 */
package common.lib.core.app.ui.contract.order;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;

import java.util.List;

import app.presenter.BaseView;

/**
 * 视频转文字契约
 */
public interface SubmitContract {

    interface View extends BaseView {
        void onSubmitSuccess();

        void onError(String msg);

        void onDurationLoaded(int seconds);

        void onHitListRequest();

        void onConfirmRequested();

        void onCheckFailed(String msg);

        void onPayError(String orderId);

        void onSubmitTask(String sourcePath, String fileSignature);

        void onAccountLoaded(GetStsAccountBean account, String bucketName);

        void onHitListLoaded(List<String> hits);
    }
}
