package app.base.lib.voice.mvp.contract.order;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;

import app.presenter.BaseView;

/**
 * 转写结果页契约
 */
public interface SwitchTxtDetailContract {

    interface View extends BaseView {
        void showOrderDetail(VoiceTextOrderDetailBean bean);

        void onTxtExported(String filePath);

        void onWordExported(String filePath);

        void onContentSaved();
    }
}
