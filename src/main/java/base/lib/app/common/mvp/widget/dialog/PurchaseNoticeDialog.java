/*
 * Shows purchase notes in a confirm dialog with one button, and that button only closes the
 * dialog.
 */
package base.lib.app.common.mvp.widget.dialog;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import app.core.common.module.ui.widget.dialog.ConfirmDialog;

/**
 * 列出购买须知
 */
public class PurchaseNoticeDialog extends ConfirmDialog {

    public PurchaseNoticeDialog(Context context) {
        super(context, "购买须知", null, null, "我知道了");
        // Only the confirm button is left.
        hideCancel();
        setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onConfirm() {
                dismiss();
            }
        });
    }

    public void setItems(List<String> items) {
        // Each item becomes one line of the message, and an empty list gives an empty message.
        setMessage(TextUtils.join("\n", items));
    }
}
