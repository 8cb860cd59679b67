/*
 * Drives the home screen: it fetches user detail, records an app-count step, loads a random
 * comment, and refreshes user info when a MineUpdateEvent arrives on the EventBuilder bus. User
 * detail is not handed to this view. It is saved with UserPrefs and announced as a
 * UserDetailEvent, which OrderPresenter listens for to refresh its order status. The event
 * subscription is set up in attachView, so events only reach a view after it is attached.
 */
package app.order.pay;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;

import base.event.EventBuilder;
import app.lib.base.core.data.event.common.UserDetailEvent;
import app.lib.base.core.data.event.mine.MineUpdateEvent;
import app.presenter.BasePresenter;
import app.common.BaseObserver;
import app.lib.base.core.ui.contract.main.HomeContract;
import app.util.RxSchedulers;
import app.prefs.UserPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    private void  subscribeEvents(){
        addSubscription(
                EventBuilder.getInstance()
                        .ofType(MineUpdateEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(eventMineUpdate -> {
                            view.refreshUserInfo();
                        })
        );

    }

    @Override
    public void addAppNum() {
        // Sends a fixed argument; with handleResult composed, the observer gets an
        // AddUserAppNumBean and passes it straight to the view.
        addSubscription(apiClient.addUserAppNum("3")
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<AddUserAppNumBean>(view) {
                    @Override
                    public void onNext(AddUserAppNumBean model) {
                        view.showAppNum(model);
                    }
                }));
    }

    @Override
    public void attachView(HomeContract.View view) {
        // Calling super first attaches the view before the event subscription can use it. Each
        // call to attachView registers one more subscription.
        super.attachView(view);
        subscribeEvents();
    }

    public void refresh() {
        loadUserDetail();
    }

    @Override
    public void loadUserDetail() {
        addSubscription(apiClient.fetchUserDetail()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<UserDetailBean>(null) {
                    @Override
                    public void onNext(UserDetailBean model) {
                        UserPrefs.saveUserDetail(model);
                        EventBuilder.getInstance().post(new UserDetailEvent());
                    }
                }));
    }


    @Override
    public void loadRandomComment(final boolean showMsg) {
        view.showLoading();
        addSubscription(apiClient.fetchRandomComment()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<GetCommentRandomBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                        // showMsg is passed through unchanged to both showComment and
                        // showCommentError, so the view decides whether to display a message.
                        view.showCommentError(showMsg);
                    }

                    @Override
                    public void onNext(GetCommentRandomBean model) {
                        view.hideLoading();
                        view.showComment(model,showMsg);
                    }
                }));
    }
}
