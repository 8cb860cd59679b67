/*
 * Single-button dialog showing where a file was saved: the text becomes the message, cancel and
 * its divider are hidden, and confirm just closes it.
 */
package app.core.base.common.mvp.ui.dialog;

import android.content.Context;

import app.core.common.module.ui.widget.dialog.ConfirmDialog;

/**
 * 告诉用户文件保存在哪里
 */
public class PathDialog extends ConfirmDialog {

    public PathDialog(Context context, String pathText) {
        super(context, "文件保存位置", pathText, null, "我知道了");
        hideCancel();
        setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onConfirm() {
                dismiss();
            }
        });
    }
}
