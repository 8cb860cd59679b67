/*
 * Binds the views of SelecFileActivity's layout into the activity's fields and routes clicks on
 * eleven views to the activity's single onViewClicked(View). The constructor looks up each view
 * under the given root and fails fast if a required view is missing or has the wrong type. It
 * keeps its own reference to every clickable view so that unbind() can later detach their
 * listeners. unbind() nulls the activity's view fields and listeners, and it can run only once per
 * binding. The activity must tell the views apart by id inside onViewClicked, because every click
 * lands there.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

import com.xw.repo.XEditText;

/**
 * The activity's view fields are filled by the constructor and cleared by unbind(). A binding
 * instance serves one activity, and only until its first unbind().
 */
public class SelecFileActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). unbind() uses a null value here to detect a
     * second call.
     */
    public SelecFileActivity target;

    /**
     * These hold the views that got a click listener, so unbind() can reach them again.
     * ivNavigationBarLeftView and ivCloseHitView are kept only here, since the activity has no
     * field for those two views.
     */
    public View tvNavigationBarRightView;
    public View tvLocalView;
    public View tvUsualView;
    public View tvWxView;
    public View tvQqView;
    public View tvSystemView;
    public View tvXmlyView;
    public View tvBaiduView;
    public View tvQtfmView;
    public View ivNavigationBarLeftView;
    public View ivCloseHitView;

    /**
     * Uses the window's decor view as the search root, so every view in the activity's content can
     * be found. The window must already hold the inflated layout when this runs.
     */
    @UiThread
    public SelecFileActivity_ViewBinding(SelecFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelecFileActivity_ViewBinding(final SelecFileActivity target, View source) {
        this.target = target;

        // One local reused for each clickable view. Each view is looked up once, then cast into
        // the activity field, then stored for unbind.
        View view;
        // If the id is absent under source, ButterKnife throws and puts this description in the
        // message. A layout edit that drops the view therefore fails at bind time, not at first
        // use.
        view = Utils.findRequiredView(source, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight' and method 'onViewClicked'");
        // castView checks that the found view really is a TextView. A layout that swaps in another
        // widget type fails here with the field name in the error.
        target.tvNavigationBarRight = Utils.castView(view, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight'", TextView.class);
        tvNavigationBarRightView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, before it
        // re-enables itself on the main thread. Every listener here forwards to the same
        // onViewClicked, so new clickable views need a matching id case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The search box and the list are bound as fields only, with no listener. unbind()
        // therefore only nulls them and never touches their listeners.
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", XEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_local, "field 'tvLocal' and method 'onViewClicked'");
        target.tvLocal = Utils.castView(view, R.id.tv_local, "field 'tvLocal'", TextView.class);
        tvLocalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_usual, "field 'tvUsual' and method 'onViewClicked'");
        target.tvUsual = Utils.castView(view, R.id.tv_usual, "field 'tvUsual'", TextView.class);
        tvUsualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
        target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
        tvWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
        target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
        tvQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_system, "field 'tvSystem' and method 'onViewClicked'");
        target.tvSystem = Utils.castView(view, R.id.tv_system, "field 'tvSystem'", TextView.class);
        tvSystemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xmly, "field 'tvXmly' and method 'onViewClicked'");
        target.tvXmly = Utils.castView(view, R.id.tv_xmly, "field 'tvXmly'", TextView.class);
        tvXmlyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_baidu, "field 'tvBaidu' and method 'onViewClicked'");
        target.tvBaidu = Utils.castView(view, R.id.tv_baidu, "field 'tvBaidu'", TextView.class);
        tvBaiduView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qtfm, "field 'tvQtfm' and method 'onViewClicked'");
        target.tvQtfm = Utils.castView(view, R.id.tv_qtfm, "field 'tvQtfm'", TextView.class);
        tvQtfmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The hint text and its container are plain field bindings. The close button that goes
        // with them is bound separately below, by method only.
        target.tvHit = Utils.findRequiredViewAsType(source, R.id.tv_hit, "field 'tvHit'", TextView.class);
        target.llHit = Utils.findRequiredViewAsType(source, R.id.ll_hit, "field 'llHit'", LinearLayout.class);
        // This view is bound only for its click handler, so nothing is written into the activity.
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
        ivNavigationBarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_closehit, "method 'onViewClicked'");
        ivCloseHitView = view;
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
        SelecFileActivity target = this.target;
        // A second unbind() fails here instead of throwing a NullPointerException further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below, so even if a later step throws, a retry still reports the
        // bindings as cleared.
        this.target = null;

        // Nulling the activity's fields drops its references to the views, so they are not kept
        // after unbinding.
        target.tvNavigationBarRight = null;
        target.edSearch = null;
        target.recyclerView = null;
        target.tvLocal = null;
        target.tvUsual = null;
        target.tvWx = null;
        target.tvQq = null;
        target.tvSystem = null;
        target.tvXmly = null;
        target.tvBaidu = null;
        target.tvQtfm = null;
        target.tvHit = null;
        target.llHit = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // holds the activity. Then the stored reference is dropped.
        tvNavigationBarRightView.setOnClickListener(null);
        tvNavigationBarRightView = null;
        tvLocalView.setOnClickListener(null);
        tvLocalView = null;
        tvUsualView.setOnClickListener(null);
        tvUsualView = null;
        tvWxView.setOnClickListener(null);
        tvWxView = null;
        tvQqView.setOnClickListener(null);
        tvQqView = null;
        tvSystemView.setOnClickListener(null);
        tvSystemView = null;
        tvXmlyView.setOnClickListener(null);
        tvXmlyView = null;
        tvBaiduView.setOnClickListener(null);
        tvBaiduView = null;
        tvQtfmView.setOnClickListener(null);
        tvQtfmView = null;
        ivNavigationBarLeftView.setOnClickListener(null);
        ivNavigationBarLeftView = null;
        ivCloseHitView.setOnClickListener(null);
        ivCloseHitView = null;
    }
}
