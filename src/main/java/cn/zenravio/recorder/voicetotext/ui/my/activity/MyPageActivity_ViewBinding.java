/*
 * Wires a MyPageActivity to the views of its layout. Each of 29 activity fields is looked up by
 * resource id, checked for its expected type and stored, and 17 of those views also get a click
 * listener that forwards to the activity's single onViewClicked(View) handler. Lookup happens once
 * in the constructor, so it must run after the layout is in place. unbind() later undoes it by
 * nulling the activity's fields and detaching every listener. Between those two calls this object
 * holds the activity and the 17 clickable views, and unbind() may succeed only once.
 */
package cn.zenravio.recorder.voicetotext.ui.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyPageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind(), which sets it to
   * null and uses that as its sign that clearing has already happened.
   */
  public MyPageActivity target;

  /**
   * Each xxxView field keeps the clickable view apart from the activity's own field. unbind()
   * nulls the activity fields first and still needs these references to remove the click listeners
   * afterwards.
   */
  public View ivNavSetView;

  public View ivHeaderView;

  public View llContainerUnloginView;

  public View llContainerSwitchView;

  public View llMyMenuHelpView;

  public View llMyMenuZanView;

  public View llMyMenuServiceView;

  public View llMyMenuShareView;

  public View llMyMenuAboutmeView;

  public View llMyMenuAgreementView;

  public View llMyMenuUpdataView;

  public View ivNavCloseView;

  public View llMyMenuFeedbackView;

  public View tvIdentityView;

  public View llContainerDiamondVipView;

  public View llContainerSurplusTimeView;

  public View tvGoVipView;

  /**
   * Binds against the window's decor view, so the activity must have set its content view before
   * this runs, or the required lookups fail.
   */
  @UiThread
  public MyPageActivity_ViewBinding(MyPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up views under source in a fixed order. The first missing id or wrong type aborts the
   * constructor with an exception, so no binding object is returned and fields assigned up to that
   * point stay set.
   */
  @UiThread
  public MyPageActivity_ViewBinding(final MyPageActivity target, View source) {
    this.target = target;

    // Reused reference. Each clickable view is found once, then cast into the activity field and
    // also stored here for later listener removal.
    View view;
    // findRequiredView throws IllegalStateException when iv_nav_set is absent from source, rather
    // than returning null. Its message names the field and method from this description string.
    view = Utils.findRequiredView(source, R.id.iv_nav_set, "field 'ivNavSet' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, using the same description in its
    // message. A layout change that swaps the widget type therefore fails here at bind time, not
    // later at first use.
    target.ivNavSet = Utils.castView(view, R.id.iv_nav_set, "field 'ivNavSet'", ImageView.class);
    ivNavSetView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a double
    // tap normally reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter rather than this.target, so the listener keeps
        // working until unbind() detaches it. Every clickable view calls this same method, which
        // must tell them apart by v.getId(). For example, a tap on the go-VIP text arrives with
        // R.id.tv_go_vip.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
    ivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_unlogin, "field 'llContainerUnlogin' and method 'onViewClicked'");
    target.llContainerUnlogin = Utils.castView(view, R.id.ll_container_unlogin, "field 'llContainerUnlogin'", LinearLayout.class);
    llContainerUnloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are fetched and type-checked in one call and are not kept here,
    // since unbind() only needs to null the activity field for them.
    target.tvNilkname = Utils.findRequiredViewAsType(source, R.id.tv_nilkname, "field 'tvNilkname'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.llContainerLogin = Utils.findRequiredViewAsType(source, R.id.ll_container_login, "field 'llContainerLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_container_switch, "field 'llContainerSwitch' and method 'onViewClicked'");
    target.llContainerSwitch = Utils.castView(view, R.id.ll_container_switch, "field 'llContainerSwitch'", LinearLayout.class);
    llContainerSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_help, "field 'llMyMenuHelp' and method 'onViewClicked'");
    target.llMyMenuHelp = Utils.castView(view, R.id.ll_my_menu_help, "field 'llMyMenuHelp'", LinearLayout.class);
    llMyMenuHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_zan, "field 'llMyMenuZan' and method 'onViewClicked'");
    target.llMyMenuZan = Utils.castView(view, R.id.ll_my_menu_zan, "field 'llMyMenuZan'", LinearLayout.class);
    llMyMenuZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_service, "field 'llMyMenuService' and method 'onViewClicked'");
    target.llMyMenuService = Utils.castView(view, R.id.ll_my_menu_service, "field 'llMyMenuService'", LinearLayout.class);
    llMyMenuServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_share, "field 'llMyMenuShare' and method 'onViewClicked'");
    target.llMyMenuShare = Utils.castView(view, R.id.ll_my_menu_share, "field 'llMyMenuShare'", LinearLayout.class);
    llMyMenuShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_aboutme, "field 'llMyMenuAboutme' and method 'onViewClicked'");
    target.llMyMenuAboutme = Utils.castView(view, R.id.ll_my_menu_aboutme, "field 'llMyMenuAboutme'", LinearLayout.class);
    llMyMenuAboutmeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_agreement, "field 'llMyMenuAgreement' and method 'onViewClicked'");
    target.llMyMenuAgreement = Utils.castView(view, R.id.ll_my_menu_agreement, "field 'llMyMenuAgreement'", LinearLayout.class);
    llMyMenuAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_updata, "field 'llMyMenuUpdata' and method 'onViewClicked'");
    target.llMyMenuUpdata = Utils.castView(view, R.id.ll_my_menu_updata, "field 'llMyMenuUpdata'", LinearLayout.class);
    llMyMenuUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Typed lookup works for any View subclass, including library widgets such as
    // SmartRefreshLayout. A layout that declares a different class at this id fails here.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_close, "field 'ivNavClose' and method 'onViewClicked'");
    target.ivNavClose = Utils.castView(view, R.id.iv_nav_close, "field 'ivNavClose'", ImageView.class);
    ivNavCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_menu_feedback, "field 'llMyMenuFeedback' and method 'onViewClicked'");
    target.llMyMenuFeedback = Utils.castView(view, R.id.ll_my_menu_feedback, "field 'llMyMenuFeedback'", LinearLayout.class);
    llMyMenuFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.rlNavigationBar = Utils.findRequiredViewAsType(source, R.id.rl_navigation_bar, "field 'rlNavigationBar'", LinearLayout.class);
    target.ivVipMarkDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_diamond, "field 'ivVipMarkDiamond'", ImageView.class);
    // Same shape as the other clickable bindings: lookup, cast, keep the view, attach a forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity' and method 'onViewClicked'");
    target.tvIdentity = Utils.castView(view, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    tvIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDiamondVipDate = Utils.findRequiredViewAsType(source, R.id.tv_diamond_vip_date, "field 'tvDiamondVipDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_container_diamond_vip, "field 'llContainerDiamondVip' and method 'onViewClicked'");
    target.llContainerDiamondVip = Utils.castView(view, R.id.ll_container_diamond_vip, "field 'llContainerDiamondVip'", LinearLayout.class);
    llContainerDiamondVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSurplusSwitchTime = Utils.findRequiredViewAsType(source, R.id.tv_surplus_switch_time, "field 'tvSurplusSwitchTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_container_surplus_time, "field 'llContainerSurplusTime' and method 'onViewClicked'");
    target.llContainerSurplusTime = Utils.castView(view, R.id.ll_container_surplus_time, "field 'llContainerSurplusTime'", LinearLayout.class);
    llContainerSurplusTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_vip, "field 'tvGoVip' and method 'onViewClicked'");
    target.tvGoVip = Utils.castView(view, R.id.tv_go_vip, "field 'tvGoVip'", TextView.class);
    tvGoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last two lookups are display-only. After this line all 29 activity fields are non-null.
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    target.ivFeedbackNewmsg = Utils.findRequiredViewAsType(source, R.id.iv_feedback_newmsg, "field 'ivFeedbackNewmsg'", ImageView.class);
  }

  /**
   * Subclasses overriding this must call super so the listeners are detached. A second call on the
   * same object throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before clearing, so the field nulling below still has the activity while
    // this.target already marks the binding as cleared.
    MyPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field in the activity so it no longer holds views after unbinding.
    // Activity code that touches these fields afterwards will see null.
    target.ivNavSet = null;
    target.ivHeader = null;
    target.llContainerUnlogin = null;
    target.tvNilkname = null;
    target.tvUserId = null;
    target.llContainerLogin = null;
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
    target.ivNavClose = null;
    target.llMyMenuFeedback = null;
    target.scrollview = null;
    target.rlNavigationBar = null;
    target.ivVipMarkDiamond = null;
    target.tvIdentity = null;
    target.tvDiamondVipDate = null;
    target.llContainerDiamondVip = null;
    target.tvSurplusSwitchTime = null;
    target.llContainerSurplusTime = null;
    target.tvGoVip = null;
    target.ivNotice = null;
    target.ivFeedbackNewmsg = null;

    // Removing each listener drops the anonymous class, which captures the activity, from the
    // view. Nulling the field then releases the view itself.
    ivNavSetView.setOnClickListener(null);
    ivNavSetView = null;
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    llContainerUnloginView.setOnClickListener(null);
    llContainerUnloginView = null;
    llContainerSwitchView.setOnClickListener(null);
    llContainerSwitchView = null;
    llMyMenuHelpView.setOnClickListener(null);
    llMyMenuHelpView = null;
    llMyMenuZanView.setOnClickListener(null);
    llMyMenuZanView = null;
    llMyMenuServiceView.setOnClickListener(null);
    llMyMenuServiceView = null;
    llMyMenuShareView.setOnClickListener(null);
    llMyMenuShareView = null;
    llMyMenuAboutmeView.setOnClickListener(null);
    llMyMenuAboutmeView = null;
    llMyMenuAgreementView.setOnClickListener(null);
    llMyMenuAgreementView = null;
    llMyMenuUpdataView.setOnClickListener(null);
    llMyMenuUpdataView = null;
    ivNavCloseView.setOnClickListener(null);
    ivNavCloseView = null;
    llMyMenuFeedbackView.setOnClickListener(null);
    llMyMenuFeedbackView = null;
    tvIdentityView.setOnClickListener(null);
    tvIdentityView = null;
    llContainerDiamondVipView.setOnClickListener(null);
    llContainerDiamondVipView = null;
    llContainerSurplusTimeView.setOnClickListener(null);
    llContainerSurplusTimeView = null;
    // tvGoVipView is the last of the 17 clickable views. A new clickable binding must add its own
    // pair of lines here, or its listener stays attached after unbind.
    tvGoVipView.setOnClickListener(null);
    tvGoVipView = null;
  }
}
