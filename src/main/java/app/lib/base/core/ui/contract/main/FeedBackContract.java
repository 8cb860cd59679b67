/*
 * Pairs a feedback view with a presenter that takes contact and then content. finishPage defaults
 * to calling onNavigationBack, which implementers must supply.
 */
package app.lib.base.core.ui.contract.main;

import app.presenter.BaseView;

/**
 * 意见反馈页面契约
 */
public interface FeedBackContract {

    interface FeedBackViewContract extends BaseView {
        void onNavigationBack();

        default void finishPage() {
            onNavigationBack();
        }
    }

    interface Presenter {
        void submitSuggestion(String contact, String content);
    }
}
