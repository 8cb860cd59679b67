/*
 * Wires a Video2TxtSubmitActivity to its layout. The second constructor looks up thirteen views by
 * id and stores them in the activity's fields. Three of those views, the left navigation icon, the
 * play icon and the submit text, also get debounced click listeners that call the activity's
 * onViewClicked. Those three views are kept in this object's own fields so unbind can detach the
 * listeners later. unbind may succeed only once after construction: it nulls the activity's view
 * fields and the listeners, and a second call throws.
 */
package cn.zenravio.recorder.voicetotext.ui.order.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

// Butter Knife binding class for Video2TxtSubmitActivity: binds all view fields and click listeners.
public class Video2TxtSubmitActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null, which is how a repeated unbind is detected.
     */
    public Video2TxtSubmitActivity target;

    /**
     * Kept only so unbind can remove this view's click listener; the same holds for the next two
     * fields.
     */
    public View ivNavigationBarLeftView;

    public View ivPlayView;

    public View tvBtnSubmitView;

    // Convenience constructor delegating to the View-based constructor with the window decor view.
    @UiThread
    public Video2TxtSubmitActivity_ViewBinding(Video2TxtSubmitActivity target) {
        // The decor view is the root of the whole window, so every id below is searched across the
        // activity's full view tree.
        this(target, target.getWindow().getDecorView());
    }

    // Binds all views (findRequiredView/castView) and attaches debounced click listeners.
    @UiThread
    public Video2TxtSubmitActivity_ViewBinding(final Video2TxtSubmitActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout. The description names both
        // the field and the method, so the error says which binding failed.
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, instead of storing a wrongly
        // typed reference.
        target.ivNavigationBarLeft = Utils.castView(view, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
        ivNavigationBarLeftView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views share this one handler, so the activity must tell them
                // apart from the View it receives.
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and type-checked in a single call, and need no
        // field here.
        target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
        target.tvNavigationBarRight = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        target.ivFirstIcon = Utils.findRequiredViewAsType(source, R.id.iv_first_icon, "field 'ivFirstIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        ivPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvBtnSubmit' and method 'onViewClicked'");
        target.tvBtnSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
        tvBtnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDurtion = Utils.findRequiredViewAsType(source, R.id.tv_durtion, "field 'tvDurtion'", TextView.class);
        target.tvMyCanuseDur = Utils.findRequiredViewAsType(source, R.id.tv_my_canuse_dur, "field 'tvMyCanuseDur'", TextView.class);
        target.tvNeedDur = Utils.findRequiredViewAsType(source, R.id.tv_need_dur, "field 'tvNeedDur'", TextView.class);
        target.rvHit = Utils.findRequiredViewAsType(source, R.id.rv_hit, "field 'rvHit'", RecyclerView.class);
    }

    // Clears bindings and removes listeners.
    @Override
    @CallSuper
    public void unbind() {
        Video2TxtSubmitActivity target = this.target;
        // A second unbind fails loudly rather than silently dereferencing cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later unbind hit the check above.
        this.target = null;

        // Drops every view reference the constructor stored in the activity.
        target.ivNavigationBarLeft = null;
        target.tvNavigationBarCenter = null;
        target.tvNavigationBarRight = null;
        target.tvName = null;
        target.videoView = null;
        target.ivFirstIcon = null;
        target.ivPlay = null;
        target.flContainer = null;
        target.tvBtnSubmit = null;
        target.tvDurtion = null;
        target.tvMyCanuseDur = null;
        target.tvNeedDur = null;
        target.rvHit = null;

        // Listeners are detached before the views are dropped, because each anonymous listener
        // captures the activity and would keep it reachable through the view.
        ivNavigationBarLeftView.setOnClickListener(null);
        ivNavigationBarLeftView = null;
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
        tvBtnSubmitView.setOnClickListener(null);
        tvBtnSubmitView = null;
    }
}
