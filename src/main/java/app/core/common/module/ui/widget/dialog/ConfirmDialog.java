/*
 * Base two-button dialog that the other dialogs here extend. The constructor inflates one layout,
 * binds the title, message, input, cancel and confirm views, and wires each button to a fixed
 * chain of callbacks on the current listener; with no listener a tap does nothing. Subclasses
 * reach the bound views through protected fields and can drop the cancel button with hideCancel.
 * setMode and setStyle forward to setType, and showDialog and dismissDialog to show and dismiss.
 */
package app.core.common.module.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.xw.repo.XEditText;

import cn.zenravio.recorder.voicetotext.R;

/**
 * 通用两按钮对话框：标题、可选的正文和输入框；左按钮为取消，右按钮为确认。
 * 按钮不会自动关闭对话框，由监听者决定。
 */
public class ConfirmDialog extends AppCompatDialog {
    protected TextView titleView;
    protected TextView messageView;
    protected TextView cancelView;
    protected TextView confirmView;
    protected XEditText editText;
    protected OnDialogClickListener listener;

    /** leftText、rightText 为 null 时使用默认的“取消”“确认” */
    public ConfirmDialog(Context context, String title, String leftText, String rightText) {
        // A null message hides the message view.
        this(context, title, null, leftText, rightText);
    }

    public ConfirmDialog(Context context, String title, String message, String leftText, String rightText) {
        super(context, R.style.UikitDialog);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.dialog_confirm);
        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_message);
        editText = findViewById(R.id.et_dialog_input);
        cancelView = findViewById(R.id.tv_dialog_cancel);
        confirmView = findViewById(R.id.tv_dialog_confirm);
        titleView.setText(title);
        setMessage(message);
        if (leftText != null) cancelView.setText(leftText);
        if (rightText != null) confirmView.setText(rightText);
        // Cancel calls onCancel, onCancelClick and onLeftClick in that order, so a listener
        // overriding several receives each.
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
                listener.onCancelClick();
                listener.onLeftClick();
            }
        });
        // Confirm calls onConfirm, onConfirmClick, onRightClick and onAgree in that order.
        confirmView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
                listener.onConfirmClick();
                listener.onRightClick();
                listener.onAgree();
            }
        });
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Also makes the title visible again after hideTitle.
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void hideTitle() {
        titleView.setVisibility(View.GONE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // Null or empty text hides the view instead of leaving it blank.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /** 取得输入框并显示它（重命名、命名用） */
    public XEditText getEditText() {
        editText.setVisibility(View.VISIBLE);
        return editText;
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    public void setConfirmTextColor(int color) {
        confirmView.setTextColor(color);
    }

    public void setCancelTextColor(int color) {
        cancelView.setTextColor(color);
    }

    /** 1 为警示样式（确认按钮红色） */
    public void setType(int type) {
        // Any value other than 1 restores the normal confirm color.
        confirmView.setTextColor(getContext().getResources().getColor(type == 1 ? R.color.uikit_warning : R.color.uikit_confirm));
    }

    public void setMode(int mode) {
        setType(mode);
    }

    public void setStyle(int style) {
        setType(style);
    }

    public void setTwoButtons() {
    }

    public ConfirmDialog build() {
        return this;
    }

    /** 只留确认按钮 */
    protected void hideCancel() {
        cancelView.setVisibility(View.GONE);
        // The divider view is hidden along with cancel.
        findViewById(R.id.v_dialog_divider).setVisibility(View.GONE);
    }

    @Override
    public void show() {
        // The width is changed after super.show(); on a 1080 px wide screen it becomes 864 px.
        super.show();
        // 宽度为屏幕的 80%
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        getWindow().setAttributes(params);
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }

    /** 左按钮调用所有取消形式，右按钮调用所有确认形式 */
    public interface OnDialogClickListener {
        /**
         * Every callback defaults to empty, so a listener overrides only the ones it needs.
         */
        default void onCancel() {
        }

        default void onConfirm() {
        }

        default void onCancelClick() {
        }

        default void onConfirmClick() {
        }

        default void onLeftClick() {
        }

        default void onRightClick() {
        }

        default void onAgree() {
        }
    }

    /**
     * Adds nothing to OnDialogClickListener.
     */
    public interface DialogClickListener extends OnDialogClickListener {
    }
}
