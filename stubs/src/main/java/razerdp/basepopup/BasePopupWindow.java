// Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow) over android.widget.PopupWindow; only the members the app calls.
package razerdp.basepopup;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final View contentView;
    private final PopupWindow popupWindow;
    private int gravity = Gravity.CENTER;

    // 2.x：父类构造时即创建内容视图，子类在 super(context) 之后即可 findViewById
    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background leaves the screen behind the popup undimmed, unlike BasePopup
        // 2.x, which by default shows a semi-transparent dark backdrop behind it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    protected Animator onCreateShowAnimator() {
        return null;
    }

    protected Animator onCreateDismissAnimator() {
        return null;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void showPopupWindow() {
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), gravity, 0, 0);
        playShow();
    }

    public void showPopupWindow(View anchor) {
        // This stub always drops the popup straight below the anchor and ignores the gravity set
        // by setPopupGravity, unlike BasePopup 2.x, which places the popup around the anchor
        // according to that gravity.
        popupWindow.showAsDropDown(anchor);
        playShow();
    }

    private void playShow() {
        Animation animation = onCreateShowAnimation();
        startAnim(animation, animation == null ? onCreateShowAnimator() : null);
    }

    // 先播放退出动画，结束后再关闭
    public void dismiss() {
        if (!popupWindow.isShowing()) {
            return;
        }
        Animation animation = onCreateDismissAnimation();
        long delay = startAnim(animation, animation == null ? onCreateDismissAnimator() : null);
        if (delay > 0) {
            contentView.postDelayed(popupWindow::dismiss, delay);
        } else {
            popupWindow.dismiss();
        }
    }

    private long startAnim(Animation animation, Animator animator) {
        if (animation != null) {
            contentView.startAnimation(animation);
            return animation.getDuration();
        }
        if (animator != null) {
            animator.start();
            return Math.max(0, animator.getDuration());
        }
        return 0;
    }

    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}
