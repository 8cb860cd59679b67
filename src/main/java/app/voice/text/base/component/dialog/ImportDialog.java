/*
 * Single-button dialog with a fixed title and OK label. Its own listener interface is adapted onto
 * ConfirmDialog's, so confirming first dismisses the dialog and then calls onOkClick.
 */
package app.voice.text.base.component.dialog;

import android.content.Context;

import app.core.common.module.ui.widget.dialog.ConfirmDialog;

/**
 * 存储权限说明，只有一个“好的”按钮；点击后关闭并回调 onOkClick
 */
public class ImportDialog extends ConfirmDialog {

    public ImportDialog(Context context, String content) {
        super(context, "温馨提示", content, null, "好的");
        hideCancel();
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        // Only onConfirm is overridden; listener must be non-null because it is called
        // unconditionally after dismiss.
        super.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                dismiss();
                listener.onOkClick();
            }
        });
    }

    public void display() {
        show();
    }

    public interface OnDialogClickListener {
        void onOkClick();
    }
}
