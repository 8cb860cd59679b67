/*
 * Provides a slide-in bar with a length-limited text field between two buttons: the left one
 * dismisses, and the right one calls a caller-set listener, after which the caller reads
 * getTrimmedText. showAndFocusEdit shows the popup and raises the keyboard after a delay, and the
 * dismiss listener hides the keyboard again after the same delay. The Context must be a
 * BaseActivity for the keyboard check on dismiss.
 */
package cn.zenravio.recorder.voicetotext.ui.common.popupwindows;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.zenravio.recorder.voicetotext.R;

import com.blankj.utilcode.util.KeyboardUtils;
import com.xw.repo.XEditText;

import razerdp.basepopup.BasePopupWindow;

import app.common.shared.voice.listener.ViewClickListener;
import app.common.shared.voice.mvp.ui.anim.PopupAnimations;

public class NavEditTextPopup extends BasePopupWindow {
    public Context context;
    public XEditText editText;
    public OnRightClickListener rightClickListener;
    public View contentView;

    public NavEditTextPopup(Context context) {
        super(context);
        this.context = context;
        TextView leftView = findViewById(R.id.tv_left);
        editText = findViewById(R.id.ed_content);
        TextView rightView = findViewById(R.id.tv_right);
        // Caps input at 32 characters; setFilters replaces any filters set in the layout.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        leftView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                NavEditTextPopup.this.dismiss();
            }
        });

        // The right button does not dismiss the popup; the listener decides, and with no listener
        // set the click does nothing.
        rightView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onRightClick();
                }
            }
        });

        setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Waits 200 ms so the dismiss can finish before checking. toggleSoftInput runs
                // only while the keyboard is visible, because toggling would otherwise open it.
                new Handler().postDelayed(() -> {
                    if (KeyboardUtils.isSoftInputVisible((BaseActivity) context)) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }, 200);
            }
        });

    }

    public void setOnRightClickListener(OnRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    @Override
    public View onCreateContentView() {
        contentView = createPopupById(R.layout.popup_updata_name);
        return contentView;
    }

    @Override
    public Animation onCreateShowAnimation() {
        return PopupAnimations.createSlideAnimation(0f, -1f);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        // Dismiss plays the reverse slide of show, from -1f back to 0f.
        return PopupAnimations.createSlideAnimation(-1f, 0f);
    }

    public void showAndFocusEdit(View anchorView) {
        showPopupWindow(anchorView);
        showKeyboard(editText);
    }

    public String getTrimmedText() {
        return editText.getTrimmedString();
    }


    /**
     * Focus is requested at once, but showSoftInput is delayed 200 ms so the popup window can
     * attach first, since a request for a view not yet shown can be ignored.
     */
    public void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        new Handler().postDelayed(() -> {
            InputMethodManager inputManager =
                    (InputMethodManager) editText.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        }, 200);
    }


    /**
     * Replaces the field's text; text set here is also cut to 32 characters by the length filter.
     */
    public void setContent(String title) {
        editText.setText(title);
    }


    public interface OnRightClickListener {
        void onRightClick();
    }
}
