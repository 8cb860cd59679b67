/*
 * Connects a SwitchTextComboFragment to its inflated layout: the constructor looks up each
 * required view by id, stores it in a fragment field, and routes clicks on two containers to the
 * fragment's onViewClicked. unbind reverses this by nulling every field and detaching both click
 * listeners, and it may run only once per binding. The two container views are kept on this object
 * so that unbind can remove their listeners.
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

public class SwitchTextComboFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value afterwards marks the binding as
   * spent.
   */
  public SwitchTextComboFragment target;

  /**
   * Kept for unbind. The same view is also cast and stored in the fragment as llContainerPay.
   */
  public View viewContainerPay;

  /**
   * This container is only a click target and the fragment gets no field for it, so this reference
   * is the only handle unbind has.
   */
  public View viewContainerUserinfo;

  @UiThread
  public SwitchTextComboFragment_ViewBinding(SwitchTextComboFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if source lacks the id or
    // the view is not of the requested type. A layout change therefore fails here rather than
    // later.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
    target.tvNilkname = Utils.findRequiredViewAsType(source, R.id.tv_nilkname, "field 'tvNilkname'", TextView.class);
    target.ivVipMarkDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_diamond, "field 'ivVipMarkDiamond'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
    target.rvCombo = Utils.findRequiredViewAsType(source, R.id.rv_combo, "field 'rvCombo'", RecyclerView.class);
    target.llContainerPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_container_privilege, "field 'llContainerPrivilege'", LinearLayout.class);
    target.llContainerHit = Utils.findRequiredViewAsType(source, R.id.ll_container_hit, "field 'llContainerHit'", LinearLayout.class);
    target.rvHit = Utils.findRequiredViewAsType(source, R.id.rv_hit, "field 'rvHit'", RecyclerView.class);
    target.tvBtnSubmit = Utils.findRequiredViewAsType(source, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    target.tvSubmitPrice = Utils.findRequiredViewAsType(source, R.id.tv_submit_price, "field 'tvSubmitPrice'", TextView.class);
    viewContainerPay = Utils.findRequiredView(source, R.id.ll_container_pay, "field 'llContainerPay' and method 'onViewClicked'");
    target.llContainerPay = Utils.castView(viewContainerPay, R.id.ll_container_pay, "field 'llContainerPay'", LinearLayout.class);
    // Both containers call the same onViewClicked, so the fragment must tell them apart by the
    // passed view's id. The debouncing listener drops further clicks until the main thread has run
    // again.
    viewContainerPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpecialHit1 = Utils.findRequiredViewAsType(source, R.id.tv_special_hit1, "field 'tvSpecialHit1'", TextView.class);
    viewContainerUserinfo = Utils.findRequiredView(source, R.id.ll_container_userinfo, "method 'onViewClicked'");
    viewContainerUserinfo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchTextComboFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvNilkname = null;
    target.ivVipMarkDiamond = null;
    target.tvDate = null;
    target.tvTypeTitle = null;
    target.rvCombo = null;
    target.llContainerPrivilege = null;
    target.llContainerHit = null;
    target.rvHit = null;
    target.tvBtnSubmit = null;
    target.tvSubmitPrice = null;
    target.llContainerPay = null;
    target.tvSpecialHit1 = null;

    // Clearing the listeners drops the anonymous classes' hold on the fragment, so these views no
    // longer keep it reachable.
    viewContainerPay.setOnClickListener(null);
    viewContainerPay = null;
    viewContainerUserinfo.setOnClickListener(null);
    viewContainerUserinfo = null;
  }
}
