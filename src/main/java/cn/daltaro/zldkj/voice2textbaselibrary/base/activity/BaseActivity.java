/*
 * Base screen that inflates a subclass layout, binds views, attaches a presenter, then runs a
 * fixed chain of optional setup hooks that ends in initEventAndData. Subclasses set any one of the
 * three presenter fields in inject. onCreate copies whichever is non-null into all three and
 * attaches the view, and onDestroy detaches it. It also provides a shared loading dialog, toasts,
 * a 500 ms repeated-tap guard and activity-start helpers for the view contract.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.base.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.presenter.BasePresenter;
import app.presenter.BaseView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * After onCreate, presenter, mPresenter and basePresenter all hold the same object. A subclass
     * may fill any one of them in inject.
     */
    protected P presenter;
    protected P mPresenter;
    protected P basePresenter;
    /**
     * Five aliases of this activity, all set in onCreate before inject runs.
     */
    protected BaseActivity mActivity;
    protected BaseActivity context;
    protected BaseActivity activity;
    protected BaseActivity activityContext;
    protected BaseActivity baseActivity;
    private Unbinder unbinder;
    /**
     * Created on the first showProgress and reused afterwards; the back key cannot cancel it.
     */
    private ProgressDialog loadingDialog;
    private long lastClickTime;

    protected abstract int getLayoutId();

    protected abstract void inject();

    protected abstract void initEventAndData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, or there are no views to bind.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        mActivity = context = activity = activityContext = baseActivity = this;
        // inject runs after binding and after the aliases are set, so it may rely on both.
        inject();
        // The priority is presenter, then mPresenter, then basePresenter. For example, if only
        // mPresenter was set, all three end up pointing to it. If none was set, no view is
        // attached.
        P p = presenter != null ? presenter : mPresenter != null ? mPresenter : basePresenter;
        presenter = mPresenter = basePresenter = p;
        if (p != null) {
            p.attachView(this);
        }
        // The hooks run in this fixed order and all are empty here. initEventAndData comes last,
        // so it sees the attached presenter and every earlier setup step.
        initStatusBar();
        setStatusBar();
        initStatusBarAndData();
        initTopBar();
        initTitleBar();
        setupTitleBar();
        initNavigationBar();
        initView();
        initViews();
        initEventAndData();
    }

    @Override
    protected void onDestroy() {
        // Closes any visible dialog before the activity is destroyed.
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Only presenter is detached, because after onCreate it is the same object as the other
        // two fields.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initTopBar() {
    }

    protected void initTitleBar() {
    }

    protected void initStatusBar() {
    }

    protected void initStatusBarAndData() {
    }

    protected void initNavigationBar() {
    }

    protected void setStatusBar() {
    }

    protected void setupTitleBar() {
    }

    protected void onReload() {
    }

    protected void loadData() {
    }

    /** 防止 500ms 内重复点击 */
    public boolean isFastClick() {
        // Each call records its own time, so the gap is measured from the previous call, not the
        // last accepted one. For example, taps at t, t+300 and t+700 ms after a long pause return
        // false, true, true.
        long now = System.currentTimeMillis();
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
        // Extras are copied only when a bundle is given.
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // With null text the dialog shows the default label.
        showProgress(0, null);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void showProgress(int percent, String text) {
        // Nothing is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        // Null text gives the default label and ignores percent. Otherwise the percent is appended
        // only when above zero: (40, "Uploading") shows "Uploading 40%", and (0, "Uploading")
        // shows "Uploading".
        loadingDialog.setMessage(text == null ? "加载中..." : text + (percent > 0 ? " " + percent + "%" : ""));
        // Repeated calls only update the message of a dialog already on screen.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public FragmentActivity getViewContext() {
        return this;
    }
}
