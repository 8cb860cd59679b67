/*
 * Connects AllAudioFileActivity to its layout: finds the four views by id, stores them in the
 * activity's fields and routes back-arrow clicks to onViewClicked, while unbind reverses all of
 * it.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class AllAudioFileActivity_ViewBinding implements Unbinder {
    public AllAudioFileActivity target;

    public View navigationBarLeftView;

    @UiThread
    public AllAudioFileActivity_ViewBinding(AllAudioFileActivity target) {
        // When no root is passed, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllAudioFileActivity_ViewBinding(final AllAudioFileActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails fast if the id is missing or the view has another type, so layout and
        // fields must match.
        target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recycler_view, "field 'titleRecyclerView'", RecyclerView.class);
        target.fileStateRel = Utils.findRequiredViewAsType(source, R.id.fileState_rel, "field 'fileStateRel'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyRel = Utils.findRequiredViewAsType(source, R.id.empty_rel, "field 'emptyRel'", LinearLayout.class);
        // The back arrow is kept in a field only so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
        navigationBarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AllAudioFileActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleRecyclerView = null;
        target.fileStateRel = null;
        target.recyclerView = null;
        target.emptyRel = null;

        // Removing the listener drops the reference its click handler holds to the activity.
        navigationBarLeftView.setOnClickListener(null);
        navigationBarLeftView = null;
    }
}
