/*
 * Login page using a phone number and a code. login checks both fields, calls the login API and
 * saves the token and user id. loadUserDetail then fetches the user's details, saves them, posts
 * four events and closes the page. The two requests run in sequence, so the loading indicator
 * shown in login is hidden only when the second request succeeds.
 */
package cn.zenravio.recorder.voicetotext.ui.login;

import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.zenravio.recorder.voicetotext.R;

import app.common.BaseObserver;
import app.data.misc.UserDetailUpdatedEvent;
import app.lib.base.core.data.event.common.UserDetailEvent;
import app.lib.base.core.data.event.mine.MineUpdateEvent;
import app.network.api.ApiServiceProxy;
import app.prefs.UserPrefs;
import app.util.RxSchedulers;
import app.voice.base.core.data.event.user.UserStateEvent;
import base.event.EventBuilder;

/**
 * 登录页：手机号 + 验证码，登录后保存 token 与用户信息并通知各页面
 */
public class LoginActivity extends BaseActivity {

    public EditText etPhone;
    public EditText etCode;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_login;
    }

    @Override
    protected void inject() {
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.tv_navigation_bar_center)).setText("登录");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(v -> finish());
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            // Taps that isFastClick flags are skipped, so a double tap does not send two login
            // requests.
            if (!isFastClick()) {
                login();
            }
        });
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty and no
        // request is sent.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            showToast("请输入手机号和验证码");
            return;
        }
        showLoading();
        // Apart from the phone number, the code and the device model, every argument is an empty
        // string.
        ApiServiceProxy.getInstance().login(phone, code, "", "", "", "", "", Build.MODEL)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<LoginBean>(this) {
                    @Override
                    public void onNext(LoginBean bean) {
                        // The token and user id are stored before loadUserDetail starts, so they
                        // are already saved when the detail request is made.
                        UserPrefs.putPref(UserPrefs.TOKEN, bean.getToken());
                        UserPrefs.putPref(UserPrefs.USER_ID, bean.getUser_id());
                        loadUserDetail();
                    }
                });
    }

    // 与其他页面相同：取用户详情存入 UserPrefs，再通知登录状态与用户信息已变
    private void loadUserDetail() {
        ApiServiceProxy.getInstance().fetchUserDetail()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<UserDetailBean>(this) {
                    @Override
                    public void onNext(UserDetailBean bean) {
                        // The details are saved before the events go out, so receivers that read
                        // UserPrefs see the logged-in user.
                        UserPrefs.saveUserDetail(bean);
                        hideLoading();
                        // Four separate events are posted, so a page listening for any one of them
                        // gets the update.
                        EventBuilder.getInstance().post(new UserStateEvent());
                        EventBuilder.getInstance().post(new UserDetailEvent());
                        EventBuilder.getInstance().post(new MineUpdateEvent());
                        EventBuilder.getInstance().post(new UserDetailUpdatedEvent());
                        showToast("登录成功");
                        finish();
                    }
                });
    }
}
