/*
 * Connects the recording settings layout to RecordSetActivity. Six views are stored in its fields,
 * and taps on five views are routed to its onViewClicked. The back icon and the format row get
 * only a listener and have no field in the activity. Each clickable view is also kept here so that
 * unbind can detach its listener. unbind clears the fields and the listeners, and it may run only
 * once.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class RecordSetActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the bindings as released.
   */
  public RecordSetActivity target;

  public View viewItemFormat;

  public View viewTutoria;

  public View viewItemBattey;

  public View viewNavigationBarLeft;

  public View viewItemSample;

  @UiThread
  public RecordSetActivity_ViewBinding(RecordSetActivity target) {
    // The lookups use the window's decor view, so the activity must have set its layout before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordSetActivity_ViewBinding(final RecordSetActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tvFormat'", TextView.class);
    target.tvSample = Utils.findRequiredViewAsType(source, R.id.tv_sample, "field 'tvSample'", TextView.class);
    // The sample row is both a field, so its visibility can be toggled, and a click target. One
    // lookup serves both roles, so they are the same view.
    view = Utils.findRequiredView(source, R.id.ll_item_sample, "field 'llItemSample' and method 'onViewClicked'");
    target.llItemSample = Utils.castView(view, R.id.ll_item_sample, "field 'llItemSample'", LinearLayout.class);
    viewItemSample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tutoria, "field 'ivTutoria' and method 'onViewClicked'");
    target.ivTutoria = Utils.castView(view, R.id.iv_tutoria, "field 'ivTutoria'", ImageView.class);
    viewTutoria = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The battery row is likewise stored for visibility changes and wired for taps that open the
    // system exemption request.
    view = Utils.findRequiredView(source, R.id.ll_item_battey, "field 'llItemBattey' and method 'onViewClicked'");
    target.llItemBattey = Utils.castView(view, R.id.ll_item_battey, "field 'llItemBattey'", LinearLayout.class);
    viewItemBattey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Here the lookup message names only the method, because the activity keeps no field for this
    // view. A missing id still throws.
    view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
    viewNavigationBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_format, "method 'onViewClicked'");
    viewItemFormat = view;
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
    RecordSetActivity target = this.target;
    // Throws on a second unbind, since target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavigationBarCenter = null;
    target.tvFormat = null;
    target.tvSample = null;
    target.llItemSample = null;
    target.ivTutoria = null;
    target.llItemBattey = null;

    // Every listener holds the activity, so each one is removed before its stored view reference
    // is dropped.
    viewItemSample.setOnClickListener(null);
    viewItemSample = null;
    viewTutoria.setOnClickListener(null);
    viewTutoria = null;
    viewItemBattey.setOnClickListener(null);
    viewItemBattey = null;
    viewNavigationBarLeft.setOnClickListener(null);
    viewNavigationBarLeft = null;
    viewItemFormat.setOnClickListener(null);
    viewItemFormat = null;
  }
}
