/*
 * Wires EditFileActivity's layout into the activity's view fields and sends clicks from eight
 * views to its single onViewClicked handler, so that method must tell the clicks apart by view id.
 * The constructor looks up each view under the given root and assigns it to the activity, and
 * keeps a private reference to every clickable view. unbind later uses those references to detach
 * the listeners and clear the activity's fields. Construction must happen after the layout is set,
 * and unbind may run only once per instance.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.MarkerView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.WaveformView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview.RangeView;
import cn.zenravio.recorder.voicetotext.R;

public class EditFileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which uses that as the marker that bindings are
   * already cleared.
   */
  public EditFileActivity target;

  /**
   * Clickable views are kept here, not only on the activity, because three of them have no
   * activity field and unbind still has to remove their listeners.
   */
  public View viewIvPlay;

  public View viewTvNavigationBarRight;

  public View viewTvStart;

  public View viewTvEnd;

  public View viewIvNavigationBarLeft;

  public View viewLlContainerCut;

  public View viewLlContainerDel;

  public View viewLlContainerRevocation;

  @UiThread
  public EditFileActivity_ViewBinding(EditFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditFileActivity_ViewBinding(final EditFileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the quoted text,
    // when the id is absent or the view is not of the requested class, so a layout change fails
    // here rather than later with a null field.
    target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.mWaveformView = Utils.findRequiredViewAsType(source, R.id.waveform, "field 'mWaveformView'", WaveformView.class);
    target.mStartMarker = Utils.findRequiredViewAsType(source, R.id.startmarker, "field 'mStartMarker'", MarkerView.class);
    target.mEndMarker = Utils.findRequiredViewAsType(source, R.id.endmarker, "field 'mEndMarker'", MarkerView.class);
    // Clickable views are fetched untyped first so the same instance can be both cast into the
    // activity field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    viewIvPlay = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its posted
    // re-enable has run on the main thread, so a rapid double tap on any bound view reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rangeView = Utils.findRequiredViewAsType(source, R.id.rangeView, "field 'rangeView'", RangeView.class);
    view = Utils.findRequiredView(source, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight' and method 'onViewClicked'");
    target.tvNavigationBarRight = Utils.castView(view, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight'", TextView.class);
    viewTvNavigationBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCurTime = Utils.findRequiredViewAsType(source, R.id.tv_cur_time, "field 'tvCurTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    viewTvStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    viewTvEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and method 'onViewClicked'");
    target.ivNavigationBarLeft = Utils.castView(view, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
    viewIvNavigationBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRevocation = Utils.findRequiredViewAsType(source, R.id.iv_revocation, "field 'ivRevocation'", ImageView.class);
    target.tvRevocation = Utils.findRequiredViewAsType(source, R.id.tv_revocation, "field 'tvRevocation'", TextView.class);
    // The cut, delete and undo containers are bound only for clicks: the activity gets no field
    // for them, so this binding's references are the only handle to them.
    view = Utils.findRequiredView(source, R.id.ll_container_cut, "method 'onViewClicked'");
    viewLlContainerCut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_del, "method 'onViewClicked'");
    viewLlContainerDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_revocation, "method 'onViewClicked'");
    viewLlContainerRevocation = view;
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
    // Reads the target into a local before clearing the field, so a second unbind call finds null
    // and throws instead of clearing twice.
    EditFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavigationBarCenter = null;
    target.tvInfo = null;
    target.mWaveformView = null;
    target.mStartMarker = null;
    target.mEndMarker = null;
    target.ivPlay = null;
    target.rangeView = null;
    target.tvNavigationBarRight = null;
    target.tvCurTime = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.ivNavigationBarLeft = null;
    target.ivRevocation = null;
    target.tvRevocation = null;

    // Removing each listener drops the anonymous handler that holds the activity, so the views no
    // longer keep it reachable once unbound.
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewTvNavigationBarRight.setOnClickListener(null);
    viewTvNavigationBarRight = null;
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
    viewTvEnd.setOnClickListener(null);
    viewTvEnd = null;
    viewIvNavigationBarLeft.setOnClickListener(null);
    viewIvNavigationBarLeft = null;
    viewLlContainerCut.setOnClickListener(null);
    viewLlContainerCut = null;
    viewLlContainerDel.setOnClickListener(null);
    viewLlContainerDel = null;
    viewLlContainerRevocation.setOnClickListener(null);
    viewLlContainerRevocation = null;
  }
}
