/*
 * Edit popup with a cancel button, a text field capped at 32 characters and a confirm button that
 * only notifies the registered RightClickListener, without closing the popup. showKeyboardOnClick
 * shows the popup at an anchor view, then focuses the field and raises the keyboard 200 ms later.
 * Dismissing the popup hides the keyboard after the same delay if it is still visible. setText
 * fills the field beforehand, and getTrimmedText reads the input back.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.xw.repo.XEditText;

import razerdp.basepopup.BasePopupWindow;

import cn.zenravio.recorder.voicetotext.R;
import app.common.shared.voice.mvp.ui.anim.PopupAnimations;
import app.common.shared.voice.listener.ViewClickListener;

/**
 * 导航按钮 编辑框
 * {@link #focusAndShowKeyboard(EditText)} 调起键盘
 * {@link #onCreateShowAnimation()} 推下
 * {@link #onCreateDismissAnimation()}  上收
 * {@link #setOnRightClickListener(RightClickListener)}  右边按钮点击监听
 * {@link #setText(String)}  设置输入框中的内容
 */
public class NavEditTextPopup extends BasePopupWindow {
    public View contentView;
    public Context context;
    public XEditText editText;
    public RightClickListener rightClickListener;

    public NavEditTextPopup(Context context) {
        super(context);
        this.context = context;
        // Views are looked up right after super(context), so the popup's content from
        // onCreateContentView must already exist at this point.
        TextView leftTv = findViewById(R.id.tv_left);
        editText = findViewById(R.id.ed_content);
        TextView rightTv = findViewById(R.id.tv_right);

        // Caps input at 32 characters; for example, pasting 40 characters keeps only the first 32.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        //取消
        leftTv.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });
        //确定
        rightTv.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The popup stays open after confirm, so the listener decides whether to dismiss;
                // nothing happens when no listener is set.
                if (rightClickListener != null) {
                    rightClickListener.onRightClick();
                }
            }
        });

        //关闭弹窗后,隐藏软键盘
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The context must be a BaseActivity here, because it is cast when the popup
                // closes.
                new Handler().postDelayed(() -> {
                    if (KeyboardUtils.isSoftInputVisible((BaseActivity) context)) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // toggleSoftInput runs only while the keyboard is visible, so the toggle
                        // hides it rather than opening it.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 200);
            }
        });


    }

    //------------------------------- 生命周期
    @Override
    public Animation onCreateShowAnimation() {
        // Show and dismiss use the same translate range in opposite directions.
        return PopupAnimations.getTranslateAnimation(0f, -1f);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return PopupAnimations.getTranslateAnimation(-1f, 0);
    }
    @Override
    public View onCreateContentView() {
        contentView = createPopupById(R.layout.popup_updata_name);
        return contentView;
    }
    //------------------------------- 生命周期

    public void setOnRightClickListener(RightClickListener listener) {
        this.rightClickListener = listener;
    }

    public interface RightClickListener {
        void onRightClick();
    }

    public void showKeyboardOnClick(View v) {
        // The popup is shown before focusing, so the field is on screen when focus and the
        // keyboard are requested.
        showPopupWindow(v);
        focusAndShowKeyboard(editText);
    }


    public String getTrimmedText() {
        return editText.getTrimmedString();
    }

    /**
     * 调起键盘
     */
    public void focusAndShowKeyboard(EditText editText){
        /**
         * 这里一定要设置为true，才能获取焦点弹出输入法
         */
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard request waits 200 ms after requestFocus, the same delay that the dismiss
        // listener uses before hiding it.
        new Handler().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }, 200);
    }

    /**
     * 设置输入框中的内容
     */
    public void setText(String text) {
        editText.setText(text);
    }
}
