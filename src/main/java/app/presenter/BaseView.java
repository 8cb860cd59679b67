/*
 * Contract for MVP views: loading and progress indicators, toasts, the hosting FragmentActivity
 * and finishing. Each default method is an alternate name that forwards to one abstract method, so
 * an implementer writes only the abstract ones.
 */
package app.presenter;

import androidx.fragment.app.FragmentActivity;

/**
 * 所有 MVP 视图的公共接口
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showProgress();

    void showProgress(int percent, String text);

    void hideProgress();

    void showToast(String msg);

    /**
     * BasePresenter builds its RxPermissions from this activity; returning null leaves those
     * fields unset.
     */
    FragmentActivity getViewContext();

    void finish();

    default void finishActivity() {
        finish();
    }

    default void showLoadingDialog() {
        showLoading();
    }

    default void showWaitingDialog() {
        showLoading();
    }

    default void dismissLoadingDialog() {
        hideLoading();
    }

    default void dismissWaitingDialog() {
        hideLoading();
    }

    default void dismissLoading() {
        hideLoading();
    }

    default void updateProgress(int percent, String text) {
        showProgress(percent, text);
    }

    default void dismissProgress() {
        hideProgress();
    }
}
