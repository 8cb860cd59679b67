/*
 * Logs out from the settings screen. On a logout response it shows the server's message, clears
 * the stored user and refetches the common config list. The config fetch then finishes the view
 * flow, whether or not it succeeds. A failed logout request only hides progress and leaves the
 * user stored.
 */
package app.order.pay;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;

import java.util.List;

import app.presenter.BasePresenter;
import app.voice.base.module.ui.contract.pay.SettingsContract;
import app.prefs.UserPrefs;
import app.prefs.CommonPrefs;
import app.util.RxSchedulers;
import app.common.BaseObserver;

public class SettingsPresenter extends BasePresenter<SettingsContract.View> implements SettingsContract.Presenter  {

    @Override
    public void logout() {
        view.showLoading();
        // Only the response branch clears the user and continues to loadCommonList. On error,
        // onLogoutSuccess is never reached.
        addSubscription(apiClient.logout()
                .compose(RxSchedulers.ioTransformer())
                .subscribe(
                        response -> {
                            view.showToast(response.getMsg());
                            UserPrefs.clearUser();
                            loadCommonList();
                        },
                        error -> view.hideProgress()
                ));
    }

    public void loadCommonList() {
        // onLogoutSuccess runs on both outcomes. Stored configs are replaced only when the fetch
        // succeeds.
        addSubscription(apiClient.fetchCommonList()
                .compose(RxSchedulers.ioTransformer())
                .compose(RxSchedulers.mainTransformer())
                .subscribeWith(new BaseObserver<List<CommonListBean>>(null) {

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, then the view leaves the
                        // logout flow as on success.
                        super.onError(e);
                        view.hideProgress();
                        view.onLogoutSuccess();
                    }
                    @Override
                    public void onNext(List<CommonListBean> configs) {
                        view.hideProgress();
                        CommonPrefs.saveConfigList(configs);
                        view.onLogoutSuccess();
                    }
                }));
    }
}
