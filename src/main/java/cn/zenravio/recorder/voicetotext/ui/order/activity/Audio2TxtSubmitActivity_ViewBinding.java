/*
 * Binds the views of the Audio2TxtSubmitActivity layout into that activity's fields, sends clicks
 * on two of them to its onViewClicked, and undoes all of it in unbind. The constructor looks up
 * each id under a source view, and a missing view or a view of the wrong type fails at once. The
 * two clickable views are also kept in this object so that unbind can remove their listeners.
 * unbind may run only once, because it clears the target reference and then checks that reference
 * on entry.
 */
package cn.zenravio.recorder.voicetotext.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class Audio2TxtSubmitActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null after unbind. The null value is how a repeated unbind is detected.
   */
  public Audio2TxtSubmitActivity activity;

  /**
   * Held only so that unbind can remove the click listener set on this view.
   */
  public View navigationBarLeftView;

  public View submitView;

  @UiThread
  public Audio2TxtSubmitActivity_ViewBinding(Audio2TxtSubmitActivity activity) {
    // Searches every id in the activity's whole window hierarchy, starting from its decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public Audio2TxtSubmitActivity_ViewBinding(final Audio2TxtSubmitActivity target, View source) {
    this.activity = target;

    View view;
    // The description string is used only in the error raised when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and method 'onViewClicked'");
    target.ivNavigationBarLeft = Utils.castView(view, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
    navigationBarLeftView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap gives a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are only assigned and get no listener, so they need no cleanup beyond nulling
    // the field.
    target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDurtion = Utils.findRequiredViewAsType(source, R.id.tv_durtion, "field 'tvDurtion'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tvFormat'", TextView.class);
    target.tvMyCanuseDur = Utils.findRequiredViewAsType(source, R.id.tv_my_canuse_dur, "field 'tvMyCanuseDur'", TextView.class);
    target.tvNeedDur = Utils.findRequiredViewAsType(source, R.id.tv_need_dur, "field 'tvNeedDur'", TextView.class);
    // The submit button is wired like the left navigation view: it becomes a field, a held
    // reference and a click route to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvBtnSubmit' and method 'onViewClicked'");
    target.tvBtnSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvHit = Utils.findRequiredViewAsType(source, R.id.rv_hit, "field 'rvHit'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Audio2TxtSubmitActivity target = this.activity;
    // activity is cleared before the fields, so a second call fails here instead of writing to a
    // stale target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.ivNavigationBarLeft = null;
    target.tvNavigationBarCenter = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvDurtion = null;
    target.tvSize = null;
    target.tvFormat = null;
    target.tvMyCanuseDur = null;
    target.tvNeedDur = null;
    target.tvBtnSubmit = null;
    target.swipeRefreshLayout = null;
    target.rvHit = null;

    // Removing the listeners stops these views from reaching the activity through the anonymous
    // listener classes.
    this.navigationBarLeftView.setOnClickListener(null);
    this.navigationBarLeftView = null;
    this.submitView.setOnClickListener(null);
    this.submitView = null;
  }
}
