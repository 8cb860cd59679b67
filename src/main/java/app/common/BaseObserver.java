/*
 * Base Rx observer whose subclasses handle each value; on failure it hides the view's loading and
 * progress indicators and toasts the fixed error message, or the exception's message when none was
 * given.
 */
package app.common;

import android.text.TextUtils;

import app.presenter.BaseView;
import io.reactivex.observers.DisposableObserver;

/**
 * 统一的请求观察者：出错时收起加载框并提示
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    private final BaseView view;
    private final String errorMsg;

    public BaseObserver(BaseView view) {
        this(view, null);
    }

    public BaseObserver(BaseView view, String errorMsg) {
        this.view = view;
        this.errorMsg = errorMsg;
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        // A null view makes failures silent.
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.hideProgress();
        view.showToast(TextUtils.isEmpty(errorMsg) ? e.getMessage() : errorMsg);
    }

    @Override
    public void onComplete() {
    }
}
