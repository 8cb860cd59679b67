/*
 * Looks up the activity's views by resource id, stores them in the activity's fields, and sends
 * clicks on seven of them to the activity's onViewClicked through debouncing listeners. The
 * one-argument constructor searches the window's decor view and hands off to the two-argument
 * constructor, which does the work. unbind reverses it: it clears the activity's view fields and
 * removes every listener it attached. A second unbind throws, because the first one sets target to
 * null.
 */
package cn.zenravio.recorder.voicetotext.ui.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

/**
 * Keeps the activity and each clickable view so unbind can later remove the listeners. These
 * references stay set until unbind runs.
 */
public class SwitchTxtDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind relies on that to reject a second call.
   */
  public SwitchTxtDetailActivity target;

  /**
   * Each ...View field holds the view a click listener was attached to. Two of them, the left
   * navigation icon and the word container, have no matching field on the activity and are kept
   * only for unbind.
   */
  public View tvNavigationBarRightView;

  public View ivPlayPauseView;

  public View llContainerCopyView;

  public View llContainerShareView;

  public View llContainerTxtView;

  public View ivNavigationBarLeftView;

  public View llContainerWordView;

  @UiThread
  public SwitchTxtDetailActivity_ViewBinding(SwitchTxtDetailActivity target) {
    // The decor view covers the whole window, so every id looked up below has to exist in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchTxtDetailActivity_ViewBinding(final SwitchTxtDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the member in that error.
    target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    View view;
    // The view is found once, cast into the activity field, saved for unbind, and given a
    // listener. The same steps repeat for each clickable view below.
    view = Utils.findRequiredView(source, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight' and method 'onViewClicked'");
    target.tvNavigationBarRight = Utils.castView(view, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight'", TextView.class);
    tvNavigationBarRightView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, so one handler serves all seven clickable views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onViewClicked'");
    target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    ivPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
    target.seekbarPlaybar = Utils.findRequiredViewAsType(source, R.id.seekbar_playbar, "field 'seekbarPlaybar'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_container_copy, "field 'llContainerCopy' and method 'onViewClicked'");
    target.llContainerCopy = Utils.castView(view, R.id.ll_container_copy, "field 'llContainerCopy'", LinearLayout.class);
    llContainerCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_share, "field 'llContainerShare' and method 'onViewClicked'");
    target.llContainerShare = Utils.castView(view, R.id.ll_container_share, "field 'llContainerShare'", LinearLayout.class);
    llContainerShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_txt, "field 'llContainerTxt' and method 'onViewClicked'");
    target.llContainerTxt = Utils.castView(view, R.id.ll_container_txt, "field 'llContainerTxt'", LinearLayout.class);
    llContainerTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContainerShow = Utils.findRequiredViewAsType(source, R.id.ll_container_show, "field 'llContainerShow'", LinearLayout.class);
    target.edDetail = Utils.findRequiredViewAsType(source, R.id.ed_detail, "field 'edDetail'", EditText.class);
    target.llContainerPlayer = Utils.findRequiredViewAsType(source, R.id.ll_container_player, "field 'llContainerPlayer'", LinearLayout.class);
    // Only a listener is wired here. No activity field is assigned, so unbind only has to remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
    ivNavigationBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_word, "method 'onViewClicked'");
    llContainerWordView = view;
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
    SwitchTxtDetailActivity target = this.target;
    // Calling unbind twice throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as released before any field is cleared.
    this.target = null;

    // Drops the activity's references to the bound views.
    target.tvNavigationBarCenter = null;
    target.tvNavigationBarRight = null;
    target.ivPlayPause = null;
    target.tvSchedule = null;
    target.seekbarPlaybar = null;
    target.tvTotalTime = null;
    target.tvContent = null;
    target.llContainerCopy = null;
    target.llContainerShare = null;
    target.llContainerTxt = null;
    target.llContainerShow = null;
    target.edDetail = null;
    target.llContainerPlayer = null;

    // Removing the listeners also drops the anonymous listener objects, each of which captures
    // target.
    tvNavigationBarRightView.setOnClickListener(null);
    tvNavigationBarRightView = null;
    ivPlayPauseView.setOnClickListener(null);
    ivPlayPauseView = null;
    llContainerCopyView.setOnClickListener(null);
    llContainerCopyView = null;
    llContainerShareView.setOnClickListener(null);
    llContainerShareView = null;
    llContainerTxtView.setOnClickListener(null);
    llContainerTxtView = null;
    ivNavigationBarLeftView.setOnClickListener(null);
    ivNavigationBarLeftView = null;
    llContainerWordView.setOnClickListener(null);
    llContainerWordView = null;
  }
}
