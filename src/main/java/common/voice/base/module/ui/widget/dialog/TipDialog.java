/*
 * A ConfirmDialog preset with a fixed title, a message offering membership for a review in one app
 * store, and leave and review button labels.
 */
package common.voice.base.module.ui.widget.dialog;

import android.content.Context;

import app.core.common.module.ui.widget.dialog.ConfirmDialog;

/**
 * 华为渠道的挽留框：好评送会员
 */
public class TipDialog extends ConfirmDialog {

    public TipDialog(Context context) {
        super(context, "好评送会员", "在华为应用市场写下好评，审核通过后即可领取会员。", "残忍离开", "去好评");
    }
}
