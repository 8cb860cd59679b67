/*
 * Same fixed-text ConfirmDialog shape as TipDialog; only the message differs, pointing to any app
 * market and a five-star review.
 */
package common.voice.base.module.ui.widget.dialog;

import android.content.Context;

import app.core.common.module.ui.widget.dialog.ConfirmDialog;

/**
 * 离开购买页前的挽留框：好评送会员
 */
public class VipDialog extends ConfirmDialog {

    public VipDialog(Context context) {
        super(context, "好评送会员", "去应用市场给我们一个五星好评，即可免费领取会员。", "残忍离开", "去好评");
    }
}
