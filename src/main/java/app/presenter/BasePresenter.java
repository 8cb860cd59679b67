/*
 * Base for presenters. It holds the attached view, the shared ApiServiceProxy singleton, an
 * RxPermissions built from the view's activity and a CompositeDisposable of subscriptions.
 * attachView must run before the view or permission fields are used, and detachView disposes
 * subscriptions and nulls the view.
 */
package app.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.network.api.ApiServiceProxy;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 所有 Presenter 的基类：持有视图、接口代理与订阅
 */
public class BasePresenter<V extends BaseView> {

    /**
     * view and mView always hold the same reference and are set and cleared together.
     */
    public V view;
    public V mView;
    public ApiServiceProxy apiClient = ApiServiceProxy.getInstance();
    public ApiServiceProxy dataManager = apiClient;
    /**
     * The three permission fields share one RxPermissions. They stay null if attached with no view
     * or no activity, and detaching does not clear them.
     */
    public RxPermissions mPermissions;
    public RxPermissions rxPermissions;
    public RxPermissions permissionRequester;
    public String tag = getClass().getSimpleName();
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
        this.mView = view;
        if (view != null && view.getViewContext() != null) {
            mPermissions = new RxPermissions(view.getViewContext());
            rxPermissions = mPermissions;
            permissionRequester = mPermissions;
        }
    }

    public void detachView() {
        // clear disposes every added subscription but keeps the container usable, so the presenter
        // can be attached again and add new ones.
        subscriptions.clear();
        this.view = null;
        this.mView = null;
    }

    public void addSubscription(Disposable disposable) {
        subscriptions.add(disposable);
    }
}
