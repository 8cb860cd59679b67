/*
 * Runs the account-cancellation screen, where the back arrow closes the screen and the submit
 * button opens a confirmation dialog. Confirming dismisses the dialog, asks the sharing SDK to
 * revoke the WeChat and QQ authorizations, and then asks the settings presenter to log out. When
 * the presenter reports success through onLogoutSuccess, the main page is started. The logout
 * request is sent right after the revocation calls, and the auth listener that receives their
 * results has empty callbacks.
 */
package cn.zenravio.recorder.voicetotext.ui.my.activity;

import android.view.View;

import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.main.activity.MainPageActivity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import app.voice.base.module.ui.contract.pay.SettingsContract;
import app.order.pay.SettingsPresenter;
import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import app.util.StatusBarUtil;

public class UnsubscribeUserActivity extends BaseActivity<SettingsPresenter> implements SettingsContract.View {

    /**
     * Created on the first submit click and reused by every later one.
     */
    public ConfirmDialog dialog;
    /**
     * Receives the results of both revocation calls. Every callback is empty, so a failed or
     * cancelled revocation has no effect on the logout that follows.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform:平台方式
         */
      @Override
      public void onStart(SHARE_MEDIA platform) {
      }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
      @Override
      public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
      }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
      @Override
      public void onError(SHARE_MEDIA platform, int action, Throwable t) {
      }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
      @Override
      public void onCancel(SHARE_MEDIA platform, int action) {
      }
    };

    @Override
    public void inject() {
        // Creates the presenter only when none is already assigned.
        if (presenter == null) {
            presenter = new SettingsPresenter();
        }
    }

    @Override
    public void initEventAndData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_my_unsubscribe;
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightStatusBar(this, getWindow());
    }

    @Override
    public void onLogoutSuccess() {
        startActivity(MainPageActivity.class);
    }

    @OnClick({R.id.iv_navigation_bar_left, R.id.btn_submit})
    public void onViewClicked(View view) {
        // This check runs in addition to the debouncing listener installed by the binding.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            case R.id.btn_submit:
                showConfirmDialog();
                break;
        }
    }

    private void showConfirmDialog() {
        // The dialog and its listener are built only once, and later clicks just show the existing
        // dialog again.
        if (dialog == null) {
            dialog = new ConfirmDialog(mActivity, "确认注销吗？", "取消", "注销");
            dialog.setMode(1);
            dialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    // revoke third-party logins before closing the account
                    UMShareAPI.get(UnsubscribeUserActivity.this).deleteOauth(UnsubscribeUserActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    UMShareAPI.get(UnsubscribeUserActivity.this).deleteOauth(UnsubscribeUserActivity.this, SHARE_MEDIA.QQ, authListener);
                    // Logout is requested without waiting for the revocation callbacks. On success
                    // the presenter calls onLogoutSuccess.
                    presenter.logout();
                }
            });
        }
        dialog.show();
    }
}
