/*
 * Binds a page view to a presenter that adds app usage count, reloads user detail and fetches a
 * random comment. Each show or refresh default on the view forwards to one abstract on callback,
 * so implementers write only the four on methods.
 */
package app.lib.base.core.ui.contract.main;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;

import app.presenter.BaseView;

/**
 * 充值 / 好评送时长页面契约
 */
public interface HomeContract {

    interface View extends BaseView {
        void onAppNumAdded(AddUserAppNumBean bean);

        void onPayFinished(boolean showMsg);

        void onCommentCopied(GetCommentRandomBean bean, boolean showMsg);

        void onReload();

        default void showAppNum(AddUserAppNumBean bean) {
            onAppNumAdded(bean);
        }

        /**
         * Routes to onPayFinished rather than to a comment-specific callback, passing the same
         * showMsg flag.
         */
        default void showCommentError(boolean showMsg) {
            onPayFinished(showMsg);
        }

        default void showComment(GetCommentRandomBean bean, boolean showMsg) {
            onCommentCopied(bean, showMsg);
        }

        default void refreshUserInfo() {
            onReload();
        }
    }

    interface Presenter {
        void addAppNum();

        void loadUserDetail();

        void loadRandomComment(boolean showMsg);
    }
}
