/*
 * Wires CheapEditFileActivity to its layout: finds each widget by id, casts it into the activity's
 * fields, and sends clicks on eight of them to the single onViewClicked(View) handler. Views that
 * take clicks are also kept in this object's own fields, which unbind uses to detach listeners
 * before clearing both sets of references. After unbind the target is null, and any further unbind
 * throws.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview.RangeView;
import cn.zenravio.recorder.voicetotext.R;

public class CheapEditFileActivity_ViewBinding implements Unbinder {
    public CheapEditFileActivity target;

    /**
     * Holds the clickable back-arrow view for unbind; the seven fields below do the same for the
     * other clickable views.
     */
    public View navigationBarLeftView;

    public View navigationBarRightView;

    public View endView;

    public View playView;

    public View startView;

    public View containerRevocationView;

    public View containerCutView;

    public View containerDelView;

    @UiThread
    public CheapEditFileActivity_ViewBinding(CheapEditFileActivity target) {
        // When no root is passed, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheapEditFileActivity_ViewBinding(final CheapEditFileActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is found once, castView checks its type before it is stored, and the
        // same instance is kept here for unbind.
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and method 'onViewClicked'");
        target.ivNavigationBarLeft = Utils.castView(view, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
        navigationBarLeftView = view;
        // Every listener passes the tapped view on, so one handler serves all buttons and tells
        // them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The centre title has a field but no click binding, so unbind only nulls it.
        target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
        // The right navigation text goes through the same steps as the back arrow, so both reach
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight' and method 'onViewClicked'");
        target.tvNavigationBarRight = Utils.castView(view, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight'", TextView.class);
        navigationBarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        // The RangeView field is set here, and this class attaches no listener to it.
        target.rangeView = Utils.findRequiredViewAsType(source, R.id.rangeView, "field 'rangeView'", RangeView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // tv_start, iv_play and tv_end follow the same find, cast, store and listen steps as the
        // navigation views.
        view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
        target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
        target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
        endView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cut and delete containers take clicks as whole LinearLayouts.
        view = Utils.findRequiredView(source, R.id.ll_container_cut, "field 'llContainerCut' and method 'onViewClicked'");
        target.llContainerCut = Utils.castView(view, R.id.ll_container_cut, "field 'llContainerCut'", LinearLayout.class);
        containerCutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_container_del, "field 'llContainerDel' and method 'onViewClicked'");
        target.llContainerDel = Utils.castView(view, R.id.ll_container_del, "field 'llContainerDel'", LinearLayout.class);
        containerDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The seek bar and both revocation widgets get fields only; revocation clicks are bound on
        // ll_container_revocation below instead.
        target.seekbarPlaybar = Utils.findRequiredViewAsType(source, R.id.seekbar_playbar, "field 'seekbarPlaybar'", SeekBar.class);
        target.ivRevocation = Utils.findRequiredViewAsType(source, R.id.iv_revocation, "field 'ivRevocation'", ImageView.class);
        target.tvRevocation = Utils.findRequiredViewAsType(source, R.id.tv_revocation, "field 'tvRevocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_container_revocation, "field 'llContainerRevocation' and method 'onViewClicked'");
        target.llContainerRevocation = Utils.castView(view, R.id.ll_container_revocation, "field 'llContainerRevocation'", LinearLayout.class);
        containerRevocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The bottom container is bound as a plain LinearLayout field with no click handler.
        target.llContainerBottom = Utils.findRequiredViewAsType(source, R.id.ll_container_bottom, "field 'llContainerBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheapEditFileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent before any field is touched.
        this.target = null;

        // Nulling the activity fields lets the widgets be collected even if the activity object
        // lives on.
        target.ivNavigationBarLeft = null;
        target.tvNavigationBarCenter = null;
        target.tvNavigationBarRight = null;
        target.tvInfo = null;
        target.rangeView = null;
        target.tvTime = null;
        target.tvStart = null;
        target.ivPlay = null;
        target.tvEnd = null;
        target.llContainerCut = null;
        target.llContainerDel = null;
        target.seekbarPlaybar = null;
        target.ivRevocation = null;
        target.tvRevocation = null;
        target.llContainerRevocation = null;
        target.llContainerBottom = null;

        // Each clickable view loses its listener, which held the activity, and then loses the
        // reference kept here.
        navigationBarLeftView.setOnClickListener(null);
        navigationBarLeftView = null;
        navigationBarRightView.setOnClickListener(null);
        navigationBarRightView = null;
        startView.setOnClickListener(null);
        startView = null;
        playView.setOnClickListener(null);
        playView = null;
        endView.setOnClickListener(null);
        endView = null;
        containerCutView.setOnClickListener(null);
        containerCutView = null;
        containerDelView.setOnClickListener(null);
        containerDelView = null;
        containerRevocationView.setOnClickListener(null);
        containerRevocationView = null;
    }
}
