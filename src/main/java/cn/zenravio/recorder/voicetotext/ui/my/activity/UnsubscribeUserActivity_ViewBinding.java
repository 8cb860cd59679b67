/*
 * Binds the two clickable views of the unsubscribe screen, the back arrow and the submit button,
 * to the activity's onViewClicked through debounced listeners. No activity fields are assigned
 * here. unbind clears the target and detaches both listeners, and a second call throws.
 */
package cn.zenravio.recorder.voicetotext.ui.my.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class UnsubscribeUserActivity_ViewBinding implements Unbinder {

    public UnsubscribeUserActivity target;

    public View viewNavigationBarLeft;
    public View viewSubmit;

    @UiThread
    public UnsubscribeUserActivity_ViewBinding(UnsubscribeUserActivity target) {
        // Searches the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnsubscribeUserActivity_ViewBinding(final UnsubscribeUserActivity target, View source) {
        this.target = target;

        View view;
        // The description names only the handler because this id has no matching field in the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
        viewNavigationBarLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnsubscribeUserActivity target = this.target;
        // A second unbind call throws because the target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Detaching the listeners drops their captured reference to the activity.
        viewNavigationBarLeft.setOnClickListener(null);
        viewNavigationBarLeft = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
