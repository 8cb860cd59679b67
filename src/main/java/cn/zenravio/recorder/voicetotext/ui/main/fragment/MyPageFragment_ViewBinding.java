/*
 * Connects MyPageFragment's view fields and click handler to the views of an inflated layout, and
 * disconnects them again as a ButterKnife Unbinder. The constructor finds each view by id in
 * source and assigns it to the fragment's matching field. For the twelve clickable ids it also
 * attaches a listener that forwards to onViewClicked, and keeps that view in one of its own
 * fields. unbind is meant to run once, when the views go away: it nulls the fragment's view fields
 * and removes the stored listeners.
 */
package cn.zenravio.recorder.voicetotext.ui.main.fragment;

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

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyPageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public MyPageFragment target;

  /**
   * Each view* field exists only so that unbind can remove the click listener it was given.
   */
  public View viewNavSet;

  public View viewContainerUnlogin;

  public View viewGoRecharge;

  public View viewContainerSwitch;

  public View viewMenuHelp;

  public View viewMenuZan;

  public View viewMenuService;

  public View viewMenuShare;

  public View viewMenuAboutme;

  public View viewMenuAgreement;

  public View viewMenuUpdata;

  public View viewMenuFeedback;

  @UiThread
  public MyPageFragment_ViewBinding(final MyPageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_nav_set, "field 'ivNavSet' and method 'onViewClicked'");
    target.ivNavSet = Utils.castView(view, R.id.iv_nav_set, "field 'ivNavSet'", ImageView.class);
    viewNavSet = view;
    // The debouncing listener filters rapid repeated clicks before doClick forwards them. The
    // fragment's own isFastClick check then applies on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one call
    // and keeps no separate view reference.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_container_unlogin, "field 'llContainerUnlogin' and method 'onViewClicked'");
    target.llContainerUnlogin = Utils.castView(view, R.id.ll_container_unlogin, "field 'llContainerUnlogin'", LinearLayout.class);
    viewContainerUnlogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNilkname = Utils.findRequiredViewAsType(source, R.id.tv_nilkname, "field 'tvNilkname'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.llContainerLogin = Utils.findRequiredViewAsType(source, R.id.ll_container_login, "field 'llContainerLogin'", LinearLayout.class);
    target.tvIntrSwitch = Utils.findRequiredViewAsType(source, R.id.tv_intr_switch, "field 'tvIntrSwitch'", TextView.class);
    target.tvSplusTime = Utils.findRequiredViewAsType(source, R.id.tv_splus_time, "field 'tvSplusTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_recharge, "field 'tvGoRecharge' and method 'onViewClicked'");
    target.tvGoRecharge = Utils.castView(view, R.id.tv_go_recharge, "field 'tvGoRecharge'", TextView.class);
    viewGoRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_switch, "field 'llContainerSwitch' and method 'onViewClicked'");
    target.llContainerSwitch = Utils.castView(view, R.id.ll_container_switch, "field 'llContainerSwitch'", LinearLayout.class);
    viewContainerSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_help, "field 'llMyMenuHelp' and method 'onViewClicked'");
    target.llMyMenuHelp = Utils.castView(view, R.id.ll_my_menu_help, "field 'llMyMenuHelp'", LinearLayout.class);
    viewMenuHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_zan, "field 'llMyMenuZan' and method 'onViewClicked'");
    target.llMyMenuZan = Utils.castView(view, R.id.ll_my_menu_zan, "field 'llMyMenuZan'", LinearLayout.class);
    viewMenuZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_service, "field 'llMyMenuService' and method 'onViewClicked'");
    target.llMyMenuService = Utils.castView(view, R.id.ll_my_menu_service, "field 'llMyMenuService'", LinearLayout.class);
    viewMenuService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_share, "field 'llMyMenuShare' and method 'onViewClicked'");
    target.llMyMenuShare = Utils.castView(view, R.id.ll_my_menu_share, "field 'llMyMenuShare'", LinearLayout.class);
    viewMenuShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_aboutme, "field 'llMyMenuAboutme' and method 'onViewClicked'");
    target.llMyMenuAboutme = Utils.castView(view, R.id.ll_my_menu_aboutme, "field 'llMyMenuAboutme'", LinearLayout.class);
    viewMenuAboutme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_agreement, "field 'llMyMenuAgreement' and method 'onViewClicked'");
    target.llMyMenuAgreement = Utils.castView(view, R.id.ll_my_menu_agreement, "field 'llMyMenuAgreement'", LinearLayout.class);
    viewMenuAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_updata, "field 'llMyMenuUpdata' and method 'onViewClicked'");
    target.llMyMenuUpdata = Utils.castView(view, R.id.ll_my_menu_updata, "field 'llMyMenuUpdata'", LinearLayout.class);
    viewMenuUpdata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    // The feedback row has no field in the fragment; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_my_menu_feedback, "method 'onViewClicked'");
    viewMenuFeedback = view;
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
    MyPageFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the destroyed views be collected even while the fragment
    // object lives on.
    target.ivNavSet = null;
    target.ivHeader = null;
    target.llContainerUnlogin = null;
    target.tvNilkname = null;
    target.tvUserId = null;
    target.llContainerLogin = null;
    target.tvIntrSwitch = null;
    target.tvSplusTime = null;
    target.tvGoRecharge = null;
    target.llContainerSwitch = null;
    target.llMyMenuHelp = null;
    target.llMyMenuZan = null;
    target.llMyMenuService = null;
    target.llMyMenuShare = null;
    target.llMyMenuAboutme = null;
    target.llMyMenuAgreement = null;
    target.llMyMenuUpdata = null;
    target.tvVersion = null;
    target.smartRefreshLayout = null;
    target.ivNotice = null;

    // Each listener is an anonymous class that captures target, so removing it breaks the
    // reference from the views back to the fragment.
    viewNavSet.setOnClickListener(null);
    viewNavSet = null;
    viewContainerUnlogin.setOnClickListener(null);
    viewContainerUnlogin = null;
    viewGoRecharge.setOnClickListener(null);
    viewGoRecharge = null;
    viewContainerSwitch.setOnClickListener(null);
    viewContainerSwitch = null;
    viewMenuHelp.setOnClickListener(null);
    viewMenuHelp = null;
    viewMenuZan.setOnClickListener(null);
    viewMenuZan = null;
    viewMenuService.setOnClickListener(null);
    viewMenuService = null;
    viewMenuShare.setOnClickListener(null);
    viewMenuShare = null;
    viewMenuAboutme.setOnClickListener(null);
    viewMenuAboutme = null;
    viewMenuAgreement.setOnClickListener(null);
    viewMenuAgreement = null;
    viewMenuUpdata.setOnClickListener(null);
    viewMenuUpdata = null;
    viewMenuFeedback.setOnClickListener(null);
    viewMenuFeedback = null;
  }
}
