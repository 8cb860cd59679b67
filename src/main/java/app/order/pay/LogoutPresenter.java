/*
 * Logs the user out, then refreshes the shared config list before telling the view that logout is
 * done. logout calls the logout API and, once it answers, hands off to loadCommonList. That method
 * completes the view flow and stores the new config list. Both steps are registered through
 * addSubscription, so their lifetime follows the presenter's subscription handling.
 */
package app.order.pay;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;

import java.util.List;

import app.presenter.BasePresenter;
import app.voice.base.module.ui.contract.pay.LogoutContract;
import app.prefs.UserPrefs;
import app.prefs.CommonPrefs;
import app.util.RxSchedulers;
import app.common.BaseObserver;

public class LogoutPresenter extends BasePresenter<LogoutContract.View> implements LogoutContract.Presenter {
    @Override
    public void logout() {
        view.showLoading();
        // The server's answer is never examined. Success and error both clear the stored user and
        // go on to refetch configs, so the device ends up logged out locally even when the logout
        // request itself fails.
        addSubscription(apiClient.logout()
                .compose(RxSchedulers.ioTransformer())
                .subscribe(
                        data -> {
                            UserPrefs.clearUser();
                            loadCommonList();
                        },
                        error -> {
                            UserPrefs.clearUser();
                            loadCommonList();
                        }
                ));
    }

    public void loadCommonList() {
        // The progress started by logout is hidden here. The toast and onLogoutSuccess follow on
        // both outcomes, but saved configs change only on success.
        addSubscription(apiClient.fetchCommonList()
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribeWith(new BaseObserver<List<CommonListBean>>(null) {

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's default error handling runs before the view is moved
                        // on, so any error reporting it does comes ahead of the logout toast.
                        super.onError(e);
                        view.hideProgress();
                        view.showToast("退出登录成功");
                        view.onLogoutSuccess();
                    }
                    @Override
                    public void onNext(List<CommonListBean> configs) {
                        view.hideProgress();
                        CommonPrefs.saveConfigList(configs);
                        view.showToast("退出登录成功");
                        view.onLogoutSuccess();
                    }
                }));
    }
}
