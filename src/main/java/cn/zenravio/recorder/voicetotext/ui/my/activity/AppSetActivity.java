/*
 * Settings screen that shows an edit-mode switch stored as a 0/1 preference, plus a logout button
 * and an account-removal row that are visible only while a token exists. Every bound view's click
 * arrives in onViewClicked, which picks an action by view id. Logout goes through a confirmation
 * dialog that is built once and reused. Confirming it revokes two third-party authorizations and
 * then asks the presenter to log out. close(), the view callback of the logout contract, just
 * finishes the screen.
 */
package cn.zenravio.recorder.voicetotext.ui.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.permissionset.PermissionSettingActivity;
import cn.zenravio.recorder.voicetotext.R;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import app.voice.base.module.ui.contract.pay.LogoutContract;
import app.order.pay.LogoutPresenter;
import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import app.util.StatusBarUtil;
import app.settings.AppSettings;
import app.prefs.CommonPrefs;

public class AppSetActivity extends BaseActivity<LogoutPresenter> implements LogoutContract.View {


    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.iv_setcut_switch)
    public ImageView ivSetcutSwitch;
    @BindView(R.id.btn_logout)
    public Button btnLogout;
    @BindView(R.id.ll_item_unsubscribe)
    public LinearLayout llItemUnsubscribe;

    public ConfirmDialog confirmDialog;

    /**
     * Passed to each deleteOauth call. Every callback is empty, so revocation results, errors
     * included, are ignored, and the logout request does not wait on them.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        }
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    @Override
    public void initEventAndData() {
        // Records an analytics event each time the screen's data is initialised.
        MobclickAgent.onEvent(this, "acty_app_set");
    }

    @Override
    public void inject() {
        // Creates the presenter only when none is set, so repeated calls keep the same instance.
        if (null == presenter) {
            presenter = new LogoutPresenter();
        }
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.iv_setcut_switch,R.id.btn_logout,R.id.ll_item_unsubscribe,R.id.ll_item_permission})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps before dispatch. This runs on top of the debouncing listener the
        // binding class already attaches.
        if (isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.iv_setcut_switch:
                // Toggle: a stored 1 becomes 0 with the off image, and any other value (0 when
                // unset) becomes 1 with the on image. The icon always shows the value just
                // written.
                int type = (int) CommonPrefs.getPref("audit_edit_type", 0);
                if (type == 1) {
                    CommonPrefs.putPref("audit_edit_type", 0);
                    ivSetcutSwitch.setImageResource(R.mipmap.switch_n);
                } else {
                    CommonPrefs.putPref("audit_edit_type", 1);
                    ivSetcutSwitch.setImageResource(R.mipmap.switch_s);
                }

                break;
            case R.id.btn_logout:
                showLogoutDialog();
                break;
            case R.id.ll_item_permission:
                startActivity(PermissionSettingActivity.class);
                break;
            case R.id.ll_item_unsubscribe:
                startActivity(UnsubscribeUserActivity.class);
                break;
        }
    }

    private void showLogoutDialog() {

        // The dialog and its listener are created on the first request only; later calls just show
        // the same instance.
        if (null == confirmDialog) {
            confirmDialog = new ConfirmDialog(context, "确认退出登录吗？", "取消", "确认");
            confirmDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    confirmDialog.dismiss();
                    // Authorizations for both social platforms are removed before the presenter's
                    // logout is called, in this fixed order.
                    UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.WEIXIN, authListener);
                    UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.QQ, authListener);
                    presenter.logout();
                }

                @Override
                public void onCancel() {
                    confirmDialog.dismiss();
                }
            });
        }
        confirmDialog.show();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_app_set;
    }

    @Override
    public void initViews() {
        // 状态栏透明
        StatusBarUtil.setStatusBarTransparent(this, getWindow());

        tvNavigationBarCenter.setText("软件设置");

        // Uses the same 1-means-on mapping as the click toggle, so the icon shows the stored value
        // when the screen opens.
        int type = (int) CommonPrefs.getPref("audit_edit_type", 0);
        if (type == 1) {
            ivSetcutSwitch.setImageResource(R.mipmap.switch_s);
        } else {
            ivSetcutSwitch.setImageResource(R.mipmap.switch_n);
        }
        // With no token, both logout entry points are removed from the layout (GONE), not just
        // hidden.
        if (AppSettings.hasToken()) {
            btnLogout.setVisibility(View.VISIBLE);
            llItemUnsubscribe.setVisibility(View.VISIBLE);
        }else {
            btnLogout.setVisibility(View.GONE);
            llItemUnsubscribe.setVisibility(View.GONE);
        }
    }
}
