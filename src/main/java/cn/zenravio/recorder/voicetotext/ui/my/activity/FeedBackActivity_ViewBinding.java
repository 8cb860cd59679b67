/*
 * Binds FeedBackActivity's title, detail and contact views by id into the activity's fields. It
 * sends clicks on the back icon and the submit button through debouncing listeners to the same
 * onViewClicked(View), which tells them apart by view id. unbind clears the fields, removes both
 * listeners and drops the view references, and it can run only once because target is nulled
 * first.
 */
package cn.zenravio.recorder.voicetotext.ui.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  public FeedBackActivity target;

  public View viewNavigationBarLeft;

  public View viewSubmit;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Looks up views from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    target.edDetail = Utils.findRequiredViewAsType(source, R.id.ed_detail, "field 'edDetail'", EditText.class);
    target.edRelation = Utils.findRequiredViewAsType(source, R.id.ed_relation, "field 'edRelation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
    viewNavigationBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so that the activity's switch on getId picks the branch.
        target.onViewClicked(v);
      }
    });
    // The submit button shares the handler with the back icon, and both keep their view so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewSubmit = view;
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
    FeedBackActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavigationBarCenter = null;
    target.edDetail = null;
    target.edRelation = null;

    viewNavigationBarLeft.setOnClickListener(null);
    viewNavigationBarLeft = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
