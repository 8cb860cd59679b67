/*
 * Defines a goods-list view and a presenter that loads goods by a type string. showGoodsList
 * defaults to forwarding to showGoodList, so implementers write only showGoodList.
 */
package app.lib.base.core.ui.contract.main;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;

import app.presenter.BaseView;

/**
 * 会员特权(商品列表)契约
 */
public interface GoodsContract {

    interface View extends BaseView {
        void showGoodList(GoodListBean listBean);

        default void showGoodsList(GoodListBean listBean) {
            showGoodList(listBean);
        }
    }

    interface Presenter {
        void loadGoodsList(String goodType);
    }
}
