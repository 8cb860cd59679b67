/*
 * Binds MainPageActivity's views by id and wires eleven click targets to onViewClicked, each
 * through a DebouncingOnClickListener. The constructor fills the three activity fields and keeps
 * each clickable view in its own field. unbind later clears those fields and removes every
 * listener. unbind works once per binding, and a second call throws.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class MainPageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  public MainPageActivity target;

  /**
   * Kept only so unbind can remove its listener; the same view is also assigned to
   * target.llFunctionRecord.
   */
  public View llFunctionRecordView;

  public View imgUserView;

  public View llContainerVipView;

  public View llFunctionA2tView;

  public View llFunctionV2tView;

  public View llFunctionMyMusicView;

  public View llTabOrderView;

  public View llMoreCutView;

  public View llMore2formatView;

  public View llMoreV2aView;

  public View llImportView;

  @UiThread
  public MainPageActivity_ViewBinding(MainPageActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainPageActivity_ViewBinding(final MainPageActivity target, View source) {
    this.target = target;

    View view;
    // Requires the view to exist. The description string names the field and method and is used in
    // the error if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_function_record, "field 'llFunctionRecord' and method 'onViewClicked'");
    // castView checks that the view is a LinearLayout before assigning it to the activity.
    target.llFunctionRecord = Utils.castView(view, R.id.ll_function_record, "field 'llFunctionRecord'", LinearLayout.class);
    llFunctionRecordView = view;
    // All eleven listeners forward to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // videoView and tvGoCombo are bound as fields only and get no listener.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.tvGoCombo = Utils.findRequiredViewAsType(source, R.id.tv_go_combo, "field 'tvGoCombo'", TextView.class);
    // Views bound only for clicks are looked up, stored for unbind and given a listener; none of
    // them is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.img_user, "method 'onViewClicked'");
    imgUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_vip, "method 'onViewClicked'");
    llContainerVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_function_a2t, "method 'onViewClicked'");
    llFunctionA2tView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_function_v2t, "method 'onViewClicked'");
    llFunctionV2tView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_function_my_music, "method 'onViewClicked'");
    llFunctionMyMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_order, "method 'onViewClicked'");
    llTabOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_cut, "method 'onViewClicked'");
    llMoreCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_2format, "method 'onViewClicked'");
    llMore2formatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_v2a, "method 'onViewClicked'");
    llMoreV2aView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_import, "method 'onViewClicked'");
    llImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageActivity target = this.target;
    // Clearing target first, and throwing when it is already null, makes a second unbind fail
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFunctionRecord = null;
    target.videoView = null;
    target.tvGoCombo = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that capture the activity.
    llFunctionRecordView.setOnClickListener(null);
    llFunctionRecordView = null;
    imgUserView.setOnClickListener(null);
    imgUserView = null;
    llContainerVipView.setOnClickListener(null);
    llContainerVipView = null;
    llFunctionA2tView.setOnClickListener(null);
    llFunctionA2tView = null;
    llFunctionV2tView.setOnClickListener(null);
    llFunctionV2tView = null;
    llFunctionMyMusicView.setOnClickListener(null);
    llFunctionMyMusicView = null;
    llTabOrderView.setOnClickListener(null);
    llTabOrderView = null;
    llMoreCutView.setOnClickListener(null);
    llMoreCutView = null;
    llMore2formatView.setOnClickListener(null);
    llMore2formatView = null;
    llMoreV2aView.setOnClickListener(null);
    llMoreV2aView = null;
    llImportView.setOnClickListener(null);
    llImportView = null;
  }
}
