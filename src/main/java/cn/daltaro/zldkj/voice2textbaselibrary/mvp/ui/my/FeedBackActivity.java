/*
 * Feedback screen. inject supplies a presenter when none is set, and initEventAndData wires the
 * back and submit buttons, then calls loadFeedbackList(1). The presenter answers through
 * showFeedbackList and finishPage. Submitting needs non-empty trimmed text, while the contact
 * field may be empty.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;
import cn.zenravio.recorder.voicetotext.R;

import app.lib.base.core.ui.contract.main.FeedbackContract;
import app.order.pay.FeedbackPresenter;

/**
 * 意见反馈：之前的反馈及其回复（读取即在服务端标为已读），下方提交新的反馈
 */
public class FeedBackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.View {

    public LinearLayout llFeedbackList;
    public EditText edDetail;
    public EditText edRelation;

    @Override
    protected int getLayoutId() {
        return R.layout.acty_base_feedback;
    }

    @Override
    protected void inject() {
        // Runs before BaseActivity attaches the presenter, so the one created here gets this view
        // attached.
        if (presenter == null) {
            presenter = new FeedbackPresenter();
        }
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.tv_navigation_bar_center)).setText("意见反馈");
        // Views are found by id here rather than bound by ButterKnife.
        llFeedbackList = findViewById(R.id.ll_feedback_list);
        edDetail = findViewById(R.id.ed_detail);
        edRelation = findViewById(R.id.ed_relation);
        findViewById(R.id.iv_navigation_bar_left).setOnClickListener(v -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // A tap within 500 ms of the previous one is ignored, so one feedback is not sent
            // twice.
            if (isFastClick()) {
                return;
            }
            String detail = edDetail.getText().toString().trim();
            // Whitespace-only text counts as empty after trimming.
            if (TextUtils.isEmpty(detail)) {
                showToast("反馈内容不能为空");
                return;
            }
            presenter.submitFeedback(detail, edRelation.getText().toString().trim());
        });
        // By now BaseActivity has attached the presenter, and the listeners are already in place.
        presenter.loadFeedbackList(1);
    }

    @Override
    public void showFeedbackList(List<UserFeedbackListBean> list) {
        // Clears the old rows so a reload replaces the list instead of adding to it.
        llFeedbackList.removeAllViews();
        for (UserFeedbackListBean bean : list) {
            TextView row = new TextView(this);
            // The padding values are raw pixels.
            row.setPadding(40, 24, 40, 24);
            row.setTextSize(15);
            // The reply goes on a new line only when non-empty: content "A" with reply "B" shows
            // "A" and then "回复：B".
            row.setText(bean.getContent() + (TextUtils.isEmpty(bean.getReply()) ? "" : "\n回复：" + bean.getReply()));
            llFeedbackList.addView(row);
        }
    }

    @Override
    public void finishPage() {
        finish();
    }
}
