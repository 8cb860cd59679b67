/*
 * Shows a consent dialog whose message holds two tappable titles, which open the user agreement
 * and the privacy policy through FileUtils with the hosting activity. The cancel and agree buttons
 * only forward to an OnDialogClickListener, so the caller must register one with
 * setmOnDialogClickListener before a tap and decide whether to dismiss. Outside-touch behaviour is
 * stored and applied on each show(); cancelability is applied straight to the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

import cn.zenravio.recorder.voicetotext.R;
import app.common.shared.voice.listener.ViewClickListener;
import app.util.FileUtils;

public class PrivacyDialog {

    public AlertDialog dialog;
    public Context context;
    public BaseActivity activity;
    /**
     * Default false; show() reapplies this value every time the dialog appears.
     */
    public boolean canceledOnTouchOutside = false;
    public PrivacyDialog(Context context) {
        this.context = context;
        // The cast throws ClassCastException unless the context is a BaseActivity; the link spans
        // need `activity`.
        this.activity = (BaseActivity) context;
        createDialog();
    }
    public OnDialogClickListener listener;
    /**
     * Neither button dismisses the dialog on its own; the implementation chooses what happens
     * next.
     */
    public interface OnDialogClickListener {
        void onCancel();
        void onAgree();
    }

    private void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate( R.layout.dialog_privacy, null);

        TextView content = view.findViewById( R.id.tv_content);
        TextView left_btn = view.findViewById( R.id.tv_btn_cansel);
        TextView right_btn = view.findViewById( R.id.tv_btn_agree);

        setPrivacyText(content);

        left_btn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Calls through `listener` directly, so it must be set before the buttons are
                // tapped.
                listener.onCancel();
            }
        });

        right_btn.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                listener.onAgree();
            }
        });

        // The builder is not made non-cancelable here, so the back key follows AlertDialog's
        // default unless setCancelable(false) is called.
        builder.setView(view);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//隐藏白色边框
    }

    public void setmOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    private void setPrivacyText(TextView textView){
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("在使用本产品之前，请您阅读本产品相关的《用户协议》和《隐私政策》，点击同意表示您已经完全清楚并接受各条款。");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 处理点击事件，跳转到用户协议页面
                FileUtils.openUserAgreement(activity);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 处理点击事件，跳转到隐私政策页面
                FileUtils.openPrivacyPolicy(activity);
            }
        };

        // Offsets are character indexes into the literal with an exclusive end: 19 to 25 covers
        // the bracketed user-agreement title (brackets included), 26 to 32 the bracketed
        // privacy-policy title. Editing the text means recounting them.
        spannable.setSpan(clickableSpan, 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableSpan2, 26, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);

        // Blue color spans cover the same ranges as the click spans so the two titles look like
        // links.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));// 设置文字颜色为蓝色
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#0000FF"));// 设置文字颜色为蓝色
        spannable.setSpan(colorSpan, 19, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(colorSpan2, 26, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what passes taps on the text to the ClickableSpans; without it the
        // titles would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance()); //设置 TextView 可滚动
        // Set again after the color spans and movement method are added, so the view shows the
        // final spannable.
        textView.setText(spannable);
    }

    /**
     * Stores the flag for later show() calls and also applies it now, since the dialog already
     * exists after construction.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        }
    }

    public void show() {
        dialog.show();
        // 获取屏幕宽度和高度
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // 80% of the screen width, applied after show() along with the outside-touch flag.
        layoutParams.width = (int) (screenWidth * 0.8);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Applied directly to the dialog and not stored, so show() does not reapply it.
     */
    public void setCancelable(boolean isCancelable) {
        if (dialog != null) {
            dialog.setCancelable(isCancelable);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
