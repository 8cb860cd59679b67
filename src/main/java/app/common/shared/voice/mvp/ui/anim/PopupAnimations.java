/*
 * Builds 250 ms popup animations. The show and dismiss animators move a view's translationY
 * between the display height and 0, so the view starts or ends one screen height below its
 * laid-out position; the translate animation moves by multiples of the view's own height. The
 * create methods only forward to the matching get methods.
 */
package app.common.shared.voice.mvp.ui.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 弹窗的进出场动画
 */
public class PopupAnimations {
    private static final long DURATION = 250;

    /** 从底部滑入 */
    public static Animator getShowAnimator(View view) {
        return slide(view, view.getResources().getDisplayMetrics().heightPixels, 0);
    }

    /** 滑出到底部 */
    public static Animator getDismissAnimator(View view) {
        return slide(view, 0, view.getResources().getDisplayMetrics().heightPixels);
    }

    /** 以自身高度为单位的纵向平移 */
    public static Animation getTranslateAnimation(float fromY, float toY) {
        // X stays at 0; fromY 1 and toY 0 slide the view up by its full height into place.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animator createShowAnimator(View view) {
        return getShowAnimator(view);
    }

    public static Animator createDismissAnimator(View view) {
        return getDismissAnimator(view);
    }

    public static Animation createSlideAnimation(float fromY, float toY) {
        return getTranslateAnimation(fromY, toY);
    }

    private static Animator slide(View view, float fromY, float toY) {
        // Animates the TRANSLATION_Y property, so the view's layout position is unchanged.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, fromY, toY);
        animator.setDuration(DURATION);
        return animator;
    }
}
