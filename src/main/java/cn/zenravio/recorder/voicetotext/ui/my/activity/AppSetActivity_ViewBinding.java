/*
 * Binds AppSetActivity's views to its fields and forwards their clicks. The constructor looks up
 * each required view under a root view and casts the ones stored as fields. It then attaches a
 * debouncing listener that passes every click to onViewClicked. Each clickable view is also kept
 * here so unbind can detach its listener and null the activity's fields. unbind works only once:
 * it clears target first, and a second call finds it null and throws.
 */
package cn.zenravio.recorder.voicetotext.ui.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class AppSetActivity_ViewBinding implements Unbinder {
  public AppSetActivity target;

  public View viewSetcutSwitch;

  public View viewItemUnsubscribe;

  public View viewLogout;

  public View viewNavigationBarLeft;

  public View viewItemPermission;

  @UiThread
  public AppSetActivity_ViewBinding(AppSetActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSetActivity_ViewBinding(AppSetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field or method description if the id is missing
    // from the layout or the view has the wrong type.
    target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setcut_switch, "field 'ivSetcutSwitch' and method 'onViewClicked'");
    target.ivSetcutSwitch = Utils.castView(view, R.id.iv_setcut_switch, "field 'ivSetcutSwitch'", ImageView.class);
    viewSetcutSwitch = view;
    // ButterKnife's debouncing listener ignores clicks that arrive too soon after an earlier one.
    // The activity adds its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_unsubscribe, "field 'llItemUnsubscribe' and method 'onViewClicked'");
    target.llItemUnsubscribe = Utils.castView(view, R.id.ll_item_unsubscribe, "field 'llItemUnsubscribe'", LinearLayout.class);
    viewItemUnsubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back arrow and the permission row have no activity field. They are only looked up to
    // attach a listener, and are remembered here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
    viewNavigationBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_permission, "method 'onViewClicked'");
    viewItemPermission = view;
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
    AppSetActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail fast instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavigationBarCenter = null;
    target.ivSetcutSwitch = null;
    target.btnLogout = null;
    target.llItemUnsubscribe = null;

    // Detaching listeners drops the click path back into the activity, so these views no longer
    // reach it after unbind.
    viewSetcutSwitch.setOnClickListener(null);
    viewSetcutSwitch = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewItemUnsubscribe.setOnClickListener(null);
    viewItemUnsubscribe = null;
    viewNavigationBarLeft.setOnClickListener(null);
    viewNavigationBarLeft = null;
    viewItemPermission.setOnClickListener(null);
    viewItemPermission = null;
  }
}
