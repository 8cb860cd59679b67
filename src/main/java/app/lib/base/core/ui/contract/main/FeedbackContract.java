/*
 * Contract for checking feedback status, submitting feedback and loading the feedback list page by
 * page.
 */
package app.lib.base.core.ui.contract.main;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;

import java.util.List;

import app.presenter.BaseView;

/**
 * 反馈提交与反馈列表契约
 */
public interface FeedbackContract {

    /**
     * Both view callbacks default to doing nothing, so a view overrides only the ones it uses.
     */
    interface View extends BaseView {
        default void finishPage() {
        }

        default void showFeedbackList(List<UserFeedbackListBean> list) {
        }
    }

    interface Presenter {
        void checkFeedbackStatus();

        void submitFeedback(String content, String type);

        void loadFeedbackList(int page);
    }
}
