/*
 * Connects DiamondVipComboFragment's view fields to the views of a layout root, sends clicks on
 * three views to the fragment's onViewClicked, and undoes all of it in unbind. The constructor
 * finds each view by id and fails at once if a required view is missing or has the wrong type. The
 * three clickable views are kept in fields so that unbind can detach their listeners. unbind is
 * meant to run once after construction, because a second call throws once target has been cleared.
 */
package cn.zenravio.recorder.voicetotext.ui.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * 钻石会员套餐
 *
 */
public class DiamondVipComboFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields receive the views. It is set to null by unbind, and that null is how
   * a repeated unbind is detected.
   */
  public DiamondVipComboFragment target;

  /**
   * These three view fields exist only so that unbind can remove the click listeners set on them.
   */
  public View payView;

  public View noticeView;

  public View userInfoView;

  @UiThread
  public DiamondVipComboFragment_ViewBinding(final DiamondVipComboFragment target, View source) {
    this.target = target;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
    target.tvNilkname = Utils.findRequiredViewAsType(source, R.id.tv_nilkname, "field 'tvNilkname'", TextView.class);
    target.ivVipMarkDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_diamond, "field 'ivVipMarkDiamond'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvCombo = Utils.findRequiredViewAsType(source, R.id.rv_combo, "field 'rvCombo'", RecyclerView.class);
    target.rvPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rvPrivilege'", RecyclerView.class);
    target.rvHit = Utils.findRequiredViewAsType(source, R.id.rv_hit, "field 'rvHit'", RecyclerView.class);
    View view;
    // This view needs both a typed field and a click listener, so it is fetched untyped first and
    // then cast, and the raw reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_container_pay, "field 'llContainerPay' and method 'onViewClicked'");
    target.llContainerPay = Utils.castView(view, R.id.ll_container_pay, "field 'llContainerPay'", LinearLayout.class);
    payView = view;
    // DebouncingOnClickListener drops a click that arrives right after a previous one, then passes
    // the clicked view to onViewClicked, and the fragment tells the sources apart by the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBtnSubmit = Utils.findRequiredViewAsType(source, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    target.llContainerHit = Utils.findRequiredViewAsType(source, R.id.ll_container_hit, "field 'llContainerHit'", LinearLayout.class);
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
    target.tvPrivilegeTitle = Utils.findRequiredViewAsType(source, R.id.tv_privilege_title, "field 'tvPrivilegeTitle'", TextView.class);
    target.tvSubmitPrice = Utils.findRequiredViewAsType(source, R.id.tv_submit_price, "field 'tvSubmitPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpecialHit2 = Utils.findRequiredViewAsType(source, R.id.tv_special_hit2, "field 'tvSpecialHit2'", TextView.class);
    // Only a listener is attached here, because the fragment has no field for this container.
    view = Utils.findRequiredView(source, R.id.ll_container_userinfo, "method 'onViewClicked'");
    userInfoView = view;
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
    DiamondVipComboFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of silently
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvNilkname = null;
    target.ivVipMarkDiamond = null;
    target.tvDate = null;
    target.rvCombo = null;
    target.rvPrivilege = null;
    target.rvHit = null;
    target.llContainerPay = null;
    target.tvBtnSubmit = null;
    target.llContainerHit = null;
    target.tvTypeTitle = null;
    target.tvPrivilegeTitle = null;
    target.tvSubmitPrice = null;
    target.ivNotice = null;
    target.tvSpecialHit2 = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which in turn
    // hold the fragment.
    payView.setOnClickListener(null);
    payView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
  }
}
