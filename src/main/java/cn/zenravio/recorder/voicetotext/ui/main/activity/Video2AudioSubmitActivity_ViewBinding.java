/*
 * Binds the views of Video2AudioSubmitActivity's layout into its fields and routes clicks on five
 * views to the activity's onViewClicked(View). Lookups run under a given root, which defaults to
 * the window's decor view. A required view that is missing or of the wrong type makes binding fail
 * at once. References to the clickable views are kept here so that unbind() can detach their
 * listeners after nulling the activity's fields. unbind() can run only once.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

/**
 * Pairs one activity instance with its views until the first unbind().
 */
public class Video2AudioSubmitActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind(). A null value marks the binding as cleared.
     */
    public Video2AudioSubmitActivity target;

    /**
     * These are the views that carry a click listener. The mp3 row, the wav row and the submit
     * button are referenced only here, since the activity has no field for them.
     */
    public View ivNavigationBarLeftView;
    public View ivPlayView;
    public View llContainerMp3View;
    public View llContainerWavView;
    public View tvBtnSubmitView;

    /**
     * Searches from the decor view, so the activity's layout must already be set when this runs.
     */
    @UiThread
    public Video2AudioSubmitActivity_ViewBinding(Video2AudioSubmitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Video2AudioSubmitActivity_ViewBinding(final Video2AudioSubmitActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and type-checks in one step. These views are bound as
        // fields only, with no listener.
        target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        // Bound both as a field and as a click source. castView then checks that it is an
        // ImageView before assignment.
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and method 'onViewClicked'");
        target.ivNavigationBarLeft = Utils.castView(view, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
        ivNavigationBarLeftView = view;
        // All five listeners call onViewClicked, which tells them apart by view id. The debouncing
        // listener drops a click that follows another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivFirstIcon = Utils.findRequiredViewAsType(source, R.id.iv_first_icon, "field 'ivFirstIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        ivPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvVideoFormat = Utils.findRequiredViewAsType(source, R.id.tv_video_format, "field 'tvVideoFormat'", TextView.class);
        target.ivMp3 = Utils.findRequiredViewAsType(source, R.id.iv_mp3, "field 'ivMp3'", ImageView.class);
        target.ivWav = Utils.findRequiredViewAsType(source, R.id.iv_wav, "field 'ivWav'", ImageView.class);
        // This view is bound for its click only, so no activity field is set.
        view = Utils.findRequiredView(source, R.id.ll_container_mp3, "method 'onViewClicked'");
        llContainerMp3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_container_wav, "method 'onViewClicked'");
        llContainerWavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_submit, "method 'onViewClicked'");
        tvBtnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Video2AudioSubmitActivity target = this.target;
        // A repeated unbind() is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the activity no longer references its views.
        target.tvNavigationBarCenter = null;
        target.videoView = null;
        target.ivNavigationBarLeft = null;
        target.ivFirstIcon = null;
        target.ivPlay = null;
        target.flContainer = null;
        target.tvName = null;
        target.tvVideoFormat = null;
        target.ivMp3 = null;
        target.ivWav = null;

        // Detaches each listener, since each one holds the activity, and then drops the stored
        // view.
        ivNavigationBarLeftView.setOnClickListener(null);
        ivNavigationBarLeftView = null;
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
        llContainerMp3View.setOnClickListener(null);
        llContainerMp3View = null;
        llContainerWavView.setOnClickListener(null);
        llContainerWavView = null;
        tvBtnSubmitView.setOnClickListener(null);
        tvBtnSubmitView = null;
    }
}
