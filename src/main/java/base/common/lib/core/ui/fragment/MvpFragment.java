/*
 * Base class for fragments: it binds ButterKnife views, attaches a presenter and routes loading
 * and progress UI to the host activity. onCreateView inflates getLayoutId, binds the views and
 * lets the subclass inject. It then attaches whichever of presenter or mPresenter is set and runs
 * initView, initData and showPage in that order, and onDestroyView undoes this. Show/hide changes
 * map to showPage or onPageHidden. Helpers cover a 500 ms click guard, activity starts with
 * optional extras, toasts and finishing the host.
 */
package base.common.lib.core.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.presenter.BasePresenter;
import app.presenter.BaseView;
import app.settings.AppSettings;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有 Fragment 的基类
 */
public abstract class MvpFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected P presenter;
    /**
     * Second name for the same presenter; onCreateView points both fields at one instance, so
     * subclasses may use either.
     */
    protected P mPresenter;
    private Unbinder unbinder;
    private long lastClickTime;

    protected abstract int getLayoutId();

    protected abstract void inject();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // inject runs after binding but before the presenter fields are read, so a presenter
        // assigned there is the one that gets attached.
        inject();
        // presenter wins when both fields are set. When only mPresenter is set, both fields hold
        // it afterwards.
        P p = presenter != null ? presenter : mPresenter;
        presenter = mPresenter = p;
        // With no presenter, setup still runs, but nothing is attached.
        if (p != null) {
            p.attachView(this);
        }
        initView();
        initData();
        // showPage also runs on first creation, so onPageVisible fires once before any
        // hidden-state change.
        showPage();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This is reached only through show/hide fragment transactions, not through pause or
        // resume.
        if (hidden) {
            onPageHidden();
        } else {
            showPage();
        }
    }

    @Override
    public void onDestroyView() {
        // Subclass cleanup runs first, while views are still bound. The loading indicator is then
        // hidden, views unbound and the presenter detached, all before the superclass call.
        onPageDestroy();
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Only presenter is checked, which covers mPresenter because onCreateView made the two
        // fields equal.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void showPage() {
        onPageVisible();
    }

    protected void onPageVisible() {
    }

    protected void onPageHidden() {
        onHide();
    }

    protected void onHide() {
    }

    protected void onPageDestroy() {
    }

    protected void onStatusChanged(int status) {
    }

    protected void loadCachedOrders() {
    }

    protected void finishRefresh() {
    }

    public boolean isLoggedIn() {
        return AppSettings.hasToken();
    }

    /** 防止 500ms 内重复点击 */
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        // The time is recorded even on a fast click. For example, the first click returns false
        // (lastClickTime starts at 0), but clicks every 400 ms after that keep returning true.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public boolean isFastDoubleClick() {
        return isFastClick();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** 加载框与进度交给宿主页面 */
    private BaseView host() {
        // Returns null when the fragment is detached or the activity does not implement BaseView;
        // the loading and progress calls below then do nothing.
        return getActivity() instanceof BaseView ? (BaseView) getActivity() : null;
    }

    @Override
    public void showLoading() {
        if (host() != null) {
            host().showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (host() != null) {
            host().hideLoading();
        }
    }

    @Override
    public void showProgress() {
        // There is no separate indeterminate progress UI; it reuses the host's loading indicator,
        // which hideProgress also clears.
        showLoading();
    }

    @Override
    public void showProgress(int percent, String text) {
        if (host() != null) {
            host().showProgress(percent, text);
        }
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void showToast(String msg) {
        // When the fragment is detached, the toast is skipped silently.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public FragmentActivity getViewContext() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
