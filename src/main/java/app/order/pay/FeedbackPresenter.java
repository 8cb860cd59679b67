/*
 * Backs the feedback views by submitting a feedback entry, loading one page of past feedback and
 * asking the server for the unread feedback count. Every request goes through apiClient, gets a
 * scheduler transformer from RxSchedulers and is registered with addSubscription. Loading a list
 * chains into checkFeedbackStatus. That check posts a FeedbackEvent on the shared EventBuilder
 * instance when the reply status is 1, so listeners elsewhere can react without holding a
 * reference to this presenter.
 */
package app.order.pay;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;

import java.util.List;

import base.event.EventBuilder;
import app.lib.base.core.data.event.common.FeedbackEvent;
import app.presenter.BasePresenter;
import app.common.BaseObserver;
import app.lib.base.core.ui.contract.main.FeedbackContract;
import app.util.RxSchedulers;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View>  implements FeedbackContract.Presenter {

    @Override
    public void checkFeedbackStatus() {

        addSubscription(apiClient.fetchUnreadFeedbackCount()
                .compose(RxSchedulers.applyIo())
                .subscribeWith(new BaseObserver<BaseResponse>(view) {
                    @Override
                    public void onNext(BaseResponse dto) {
                        // Only status 1 posts the event; any other status, and any failure, leaves
                        // listeners untouched.
                        if(dto.getStatus() == 1){
                            EventBuilder.getInstance().post(new FeedbackEvent());
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                })
        );
    }

    @Override
    public void submitFeedback(String content,String type) {
        view.showLoading();
        // The type goes in the contact field.
        addSubscription(apiClient.submitFeedback(content, type)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserver<BaseResponse>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base handling so the indicator shown before the request
                        // is also cleared on failure, not only in onNext.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BaseResponse model) {
                        view.hideLoading();
                        // Status 1 shows the server message and closes the page; any other status
                        // shows the message but keeps the page open.
                        if (model.getStatus() == 1) {
                            view.showToast(model.getMsg());
                            view.finishPage();
                        } else {
                            view.showToast(model.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void loadFeedbackList(int page) {
        // The page number is sent as text, so 3 becomes "3". Because handleResult is composed, the
        // observer receives the list itself rather than a BaseResponse.
        addSubscription(apiClient.fetchFeedbackList(String.valueOf(page))
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<List<UserFeedbackListBean>>(view) {

                    @Override
                    public void onNext(List<UserFeedbackListBean> model) {
                        view.showFeedbackList(model);
                        // Runs only after a list arrives, so each successful page load is followed
                        // by an unread check.
                        checkFeedbackStatus();
                    }
                }));
    }
}
