/*
 * Loads goods of a type the caller chooses and hands the result to the view, with the view's
 * loading indicator shown for the length of the request.
 */
package app.order.pay;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;

import app.presenter.BasePresenter;
import app.common.BaseObserver;
import app.lib.base.core.ui.contract.main.GoodsContract;
import app.util.RxSchedulers;

public class GoodsListPresenter extends BasePresenter<GoodsContract.View> implements GoodsContract.Presenter {
    @Override
    public void loadGoodsList(String goodType) {
        view.showLoading();
        addSubscription(apiClient.fetchGoodList(goodType)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<GoodListBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        // Base handling runs first, then the indicator is hidden. onNext hides it
                        // too, so it is cleared on either outcome.
                        super.onError(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(GoodListBean model) {
                        view.hideLoading();
                        view.showGoodsList(model);
                    }
                }));
    }
}
