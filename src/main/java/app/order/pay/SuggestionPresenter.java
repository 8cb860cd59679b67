/*
 * Submits a suggestion along with a contact field and shows the server's reply as a toast, closing
 * the page when the status is 1.
 */
package app.order.pay;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;

import app.presenter.BasePresenter;
import app.common.BaseObserver;
import app.lib.base.core.ui.contract.main.FeedBackContract;
import app.util.RxSchedulers;

public class SuggestionPresenter extends BasePresenter<FeedBackContract.FeedBackViewContract> implements FeedBackContract.Presenter {
    @Override
    public void submitSuggestion(String contact, String content) {
        view.showLoading();
        // Content goes first and contact second, the slot FeedbackPresenter fills with the type.
        // handleResult is not composed, so the raw BaseResponse arrives in onNext.
        addSubscription(apiClient.submitFeedback(content, contact)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new BaseObserver<BaseResponse>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BaseResponse model) {
                        view.hideLoading();
                        // Any status other than 1 shows the message but keeps the page open.
                        if (model.getStatus() == 1) {
                            view.showToast(model.getMsg());
                            view.finishPage();
                        } else {
                            view.showToast(model.getMsg());
                        }
                    }
                }));
    }
}
