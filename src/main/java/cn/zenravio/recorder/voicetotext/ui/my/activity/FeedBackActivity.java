/*
 * Lets the user submit feedback text and an optional contact through SuggestionPresenter. The
 * layout and view fields come from BaseActivity and the bound views. The submit button checks the
 * input before it hands both strings to the presenter, and the back icon and onNavigationBack both
 * close the page.
 */
package cn.zenravio.recorder.voicetotext.ui.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.zenravio.recorder.voicetotext.R;

import com.umeng.analytics.MobclickAgent;

import app.lib.base.core.ui.contract.main.FeedBackContract;
import app.order.pay.SuggestionPresenter;
import app.util.StatusBarUtil;

public class FeedBackActivity extends BaseActivity<SuggestionPresenter> implements FeedBackContract.FeedBackViewContract {

    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.ed_detail)
    public EditText edDetail;
    @BindView(R.id.ed_relation)
    public EditText edRelation;

    @Override
    public int getLayoutId() {
        return R.layout.acty_feedback;
    }

    @Override
    public void initEventAndData() {
        MobclickAgent.onEvent(this,"acty_feedback");
    }

    @Override
    public void inject() {
        // Creates the presenter only if none exists, so repeated inject calls reuse the same
        // instance.
        if (presenter == null)
            presenter = new SuggestionPresenter();
    }


    @OnClick({R.id.iv_navigation_bar_left,  R.id.btn_submit})
    public void onViewClicked(View view) {
        // Quick repeat taps that isFastClick rejects are ignored for both buttons.
        if (isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_navigation_bar_left:
                finish();
                break;
            //提交建议
            case R.id.btn_submit:
                String detail = edDetail.getText().toString().trim();
                String contact = edRelation.getText().toString().trim();
                // Both fields are trimmed, so input of only spaces counts as empty and produces a
                // toast instead of a request. The contact field may be empty and is sent as is.
                if (TextUtils.isEmpty(detail)) {
                    showToast("反馈内容不能为空");
                    return;
                }
                // The contact comes first and the detail second in the presenter call.
                presenter.submitSuggestion(contact, detail);
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarLightMode(this, getWindow());
        tvNavigationBarCenter.setText("意见反馈");
    }

    @Override
    public void onNavigationBack() {
        finish();
    }

}
