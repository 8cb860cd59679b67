/*
 * Binds the combo-switch screen's views into the activity's fields by looking each id up in a
 * source view, checking its type and storing it. Six of those views also get a debounced click
 * listener that forwards to the activity's single onViewClicked handler. The binding keeps the
 * target and those six clickable views so unbind can null every activity field and detach each
 * listener. The constructor must run on the UI thread after the layout is inflated, because each
 * lookup is required and fails when its id is absent. unbind is allowed only once.
 */
package cn.zenravio.recorder.voicetotext.ui.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Holds the binding state between the constructor and unbind.
 */
public class SwitchTxtComboActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind. A null value is how unbind detects that
     * bindings were already cleared.
     */
    public SwitchTxtComboActivity target;

    /**
     * These six views are kept here because unbind has already nulled the activity's fields by the
     * time it detaches the listeners.
     */
    public View viewNavigationBarLeft;
    public View viewHeader;
    public View viewNilkname;
    public View viewDate;
    public View viewContainerPay;
    public View viewUserInfo;

    @UiThread
    public SwitchTxtComboActivity_ViewBinding(SwitchTxtComboActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SwitchTxtComboActivity_ViewBinding(final SwitchTxtComboActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler, so a failed lookup reports
        // everything that depended on this id.
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and method 'onViewClicked'");
        // castView checks that the found view really is an ImageView before assigning it to the
        // activity field.
        target.ivNavigationBarLeft = Utils.castView(view, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
        viewNavigationBarLeft = view;
        // The debouncing listener suppresses rapid repeated clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same handler, so onViewClicked has to tell the
                // clicked views apart by their id.
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and type-checked in one step, and no reference
        // is kept in the binding.
        target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
        target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
        viewHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nilkname, "field 'tvNilkname' and method 'onViewClicked'");
        target.tvNilkname = Utils.castView(view, R.id.tv_nilkname, "field 'tvNilkname'", TextView.class);
        viewNilkname = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivVipMarkGold = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_gold, "field 'ivVipMarkGold'", ImageView.class);
        target.ivVipMarkDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_diamond, "field 'ivVipMarkDiamond'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        viewDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypeTitle'", TextView.class);
        target.rvCombo = Utils.findRequiredViewAsType(source, R.id.rv_combo, "field 'rvCombo'", RecyclerView.class);
        target.llContainerPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_container_privilege, "field 'llContainerPrivilege'", LinearLayout.class);
        target.llContainerHit = Utils.findRequiredViewAsType(source, R.id.ll_container_hit, "field 'llContainerHit'", LinearLayout.class);
        target.rvHit = Utils.findRequiredViewAsType(source, R.id.rv_hit, "field 'rvHit'", RecyclerView.class);
        target.tvBtnSubmit = Utils.findRequiredViewAsType(source, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
        target.tvSubmitPrice = Utils.findRequiredViewAsType(source, R.id.tv_submit_price, "field 'tvSubmitPrice'", TextView.class);
        // The pay container is clickable, unlike the price and submit text views inside this
        // group, which are only bound as fields.
        view = Utils.findRequiredView(source, R.id.ll_container_pay, "field 'llContainerPay' and method 'onViewClicked'");
        target.llContainerPay = Utils.castView(view, R.id.ll_container_pay, "field 'llContainerPay'", LinearLayout.class);
        viewContainerPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSpecialHit1 = Utils.findRequiredViewAsType(source, R.id.tv_special_hit1, "field 'tvSpecialHit1'", TextView.class);
        target.tvContainerHit = Utils.findRequiredViewAsType(source, R.id.tv_container_hit, "field 'tvContainerHit'", TextView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.tvPrivilegeTitle = Utils.findRequiredViewAsType(source, R.id.tv_privilege_title, "field 'tvPrivilegeTitle'", TextView.class);
        // The whole user-info row is clickable as well as the avatar, nickname and date views
        // inside it, and all of them forward to the same handler.
        view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onViewClicked'");
        target.rlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
        viewUserInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNavigationBarRight = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_right, "field 'tvNavigationBarRight'", TextView.class);
        target.rlNavigationBar = Utils.findRequiredViewAsType(source, R.id.rl_navigation_bar, "field 'rlNavigationBar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SwitchTxtComboActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before any other work, so any later unbind call fails the check
        // above.
        this.target = null;

        // Nulling the fields releases the activity's references to the view hierarchy after it is
        // torn down.
        target.ivNavigationBarLeft = null;
        target.tvNavigationBarCenter = null;
        target.ivHeader = null;
        target.tvNilkname = null;
        target.ivVipMarkGold = null;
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
        target.tvContainerHit = null;
        target.scrollview = null;
        target.tvPrivilegeTitle = null;
        target.rlUserInfo = null;
        target.tvNavigationBarRight = null;
        target.rlNavigationBar = null;

        // Each anonymous listener captures the target, so removing it stops the views from keeping
        // the activity reachable.
        viewNavigationBarLeft.setOnClickListener(null);
        viewNavigationBarLeft = null;
        viewHeader.setOnClickListener(null);
        viewHeader = null;
        viewNilkname.setOnClickListener(null);
        viewNilkname = null;
        viewDate.setOnClickListener(null);
        viewDate = null;
        viewContainerPay.setOnClickListener(null);
        viewContainerPay = null;
        viewUserInfo.setOnClickListener(null);
        viewUserInfo = null;
    }
}
