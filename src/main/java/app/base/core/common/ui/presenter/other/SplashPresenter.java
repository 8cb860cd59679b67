package app.base.core.common.ui.presenter.other;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTimePeriodConfigBean;

import java.util.List;

import app.base.core.common.ui.contract.other.SplashContract;
import app.common.BaseObserver;
import app.prefs.CommonPrefs;
import app.prefs.UserPrefs;
import app.presenter.BasePresenter;
import app.settings.AppSettings;
import app.util.RxSchedulers;

/**
 * 启动页: 先取配置列表(审核模式等), 已登录时再取用户信息, 另取广告时段配置
 */
public class SplashPresenter extends BasePresenter<SplashContract.View> {

    public void fetchUserInfo() {
        addSubscription(apiClient.fetchCommonList()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<List<CommonListBean>>(null) {
                    @Override
                    public void onNext(List<CommonListBean> configs) {
                        CommonPrefs.saveConfigList(configs);
                        fetchUserDetail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onUserInfoFail();
                    }
                }));
    }

    private void fetchUserDetail() {
        if (!AppSettings.hasToken()) {
            view.onUserInfoSuccess();
            return;
        }
        addSubscription(apiClient.fetchUserDetail()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean detail) {
                        UserPrefs.saveUserDetail(detail);
                        view.onUserInfoSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onUserInfoFail();
                    }
                }));
    }

    public void fetchAdConfig() {
        addSubscription(apiClient.fetchAdTimePeriodConfig()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<List<GetAdTimePeriodConfigBean>>(null) {
                    @Override
                    public void onNext(List<GetAdTimePeriodConfigBean> list) {
                        view.onAdTimePeriodConfigLoaded(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onAdConfigFail();
                    }
                }));
    }

    public void skipToMain() {
        view.startMainPage();
    }
}
