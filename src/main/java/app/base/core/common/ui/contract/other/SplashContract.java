package app.base.core.common.ui.contract.other;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTimePeriodConfigBean;

import java.util.List;

import app.presenter.BaseView;

/**
 * 启动页契约
 */
public interface SplashContract {

    interface View extends BaseView {
        void onUserInfoSuccess();

        void onUserInfoFail();

        void onAdConfigFail();

        void onAdTimePeriodConfigLoaded(List<GetAdTimePeriodConfigBean> list);

        void startMainPage();
    }
}
