/*
 * Binds the views of MyAduioFileActivity for ButterKnife. The constructor finds four required
 * views under the given root, stores them in the activity's fields, and wires the left navigation
 * icon to onViewClicked through a debouncing click listener. unbind must run once after binding:
 * it clears the stored fields and detaches the click listener, and a second call throws
 * IllegalStateException.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class MyAduioFileActivity_ViewBinding implements Unbinder {

    public MyAduioFileActivity target;
    /**
     * Kept only so that unbind can remove the click listener installed in the constructor.
     */
    public View navigationBarLeftView;

    @UiThread
    public MyAduioFileActivity_ViewBinding(MyAduioFileActivity myAduioFileActivity) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's view tree.
        this(myAduioFileActivity, myAduioFileActivity.getWindow().getDecorView());
    }

    @UiThread
    public MyAduioFileActivity_ViewBinding(final MyAduioFileActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent; the description string names the field
        // and method in that error.
        View view = Utils.findRequiredView(source,
                R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and"
                        + " method 'onViewClicked'");
        target.ivNavigationBarLeft = Utils.castView(view,
                R.id.iv_navigation_bar_left,
                "field 'ivNavigationBarLeft'",
                ImageView.class);
        navigationBarLeftView = view;
        // The debouncing listener suppresses repeated clicks delivered in quick succession before
        // calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source,
                R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'",
                TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view, "field 'recyclerView'",
                RecyclerView.class);
        target.llContainerEmpty = Utils.findRequiredViewAsType(source,
                R.id.ll_container_empty, "field 'llContainerEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAduioFileActivity target = this.target;
        // A null target means unbind already ran; a second call is rejected instead of silently
        // passing.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");

        } else {
            this.target = null;
            target.ivNavigationBarLeft = null;
            target.tvNavigationBarCenter = null;
            target.recyclerView = null;
            target.llContainerEmpty = null;
            this.navigationBarLeftView.setOnClickListener(null);
            this.navigationBarLeftView = null;
        }
    }
}
