/*
 * A focusable, full-width popup sized to its content, shown at the bottom of the given activity's
 * window with the given animation style; showPopup anchors on the activity's decor view, so the
 * activity must still have a window.
 */
package common.voice.base.module.ui.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 从屏幕底部弹出的窗口，点外面关闭
 */
public class BottomPopupWindow extends PopupWindow {
    private final Activity activity;

    public BottomPopupWindow(Activity activity, View content, int animStyle) {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        setAnimationStyle(animStyle);
        setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the window on older Android releases;
        // transparent keeps the content's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showPopup() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
