/*
 * Connects a VipPrivilegeActivity to its layout. The constructor looks up twelve views by id and
 * stores them in the activity's fields, then wires the left navigation-bar view so that a click
 * calls the activity's onViewClicked. unbind reverses this: it nulls those fields and detaches the
 * click listener. Between the two calls the binding holds the activity in target and the clickable
 * view in navigationBarLeftView, and unbind may run only once per binding.
 */
package cn.zenravio.recorder.voicetotext.ui.my.activity;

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

public class VipPrivilegeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    public VipPrivilegeActivity target;

    /**
     * Kept so that unbind can remove the click listener installed here, since that listener holds
     * a reference to the activity.
     */
    public View navigationBarLeftView;

    @UiThread
    public VipPrivilegeActivity_ViewBinding(VipPrivilegeActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent from source or the view is not of the stated class,
     * and the quoted text names the field in that error.
     */
    @UiThread
    public VipPrivilegeActivity_ViewBinding(final VipPrivilegeActivity target, View source) {
        this.target = target;

        View view;
        target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
        target.ivVipMarkGold = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_gold, "field 'ivVipMarkGold'", ImageView.class);
        target.ivVipMarkDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_mark_diamond, "field 'ivVipMarkDiamond'", ImageView.class);
        target.tvNilkname = Utils.findRequiredViewAsType(source, R.id.tv_nilkname, "field 'tvNilkname'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
        target.tvPrivilegeTitle = Utils.findRequiredViewAsType(source, R.id.tv_privilege_title, "field 'tvPrivilegeTitle'", TextView.class);
        target.tvSpecialHit2 = Utils.findRequiredViewAsType(source, R.id.tv_special_hit2, "field 'tvSpecialHit2'", TextView.class);
        target.rvPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rvPrivilege'", RecyclerView.class);
        target.llContainerPrivilege = Utils.findRequiredViewAsType(source, R.id.ll_container_privilege, "field 'llContainerPrivilege'", LinearLayout.class);
        target.rvHit = Utils.findRequiredViewAsType(source, R.id.rv_hit, "field 'rvHit'", RecyclerView.class);
        target.llContainerHit = Utils.findRequiredViewAsType(source, R.id.ll_container_hit, "field 'llContainerHit'", LinearLayout.class);
        // The description names the handler method rather than a field, and that name is what the
        // error reports if the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
        navigationBarLeftView = view;
        // The debouncing listener ignores clicks that arrive before it is re-enabled on the main
        // thread, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipPrivilegeActivity target = this.target;
        // Reading and clearing target first makes a second unbind fail at once, instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected with the layout even if the activity
        // object lives on.
        target.tvNavigationBarCenter = null;
        target.ivVipMarkGold = null;
        target.ivVipMarkDiamond = null;
        target.tvNilkname = null;
        target.tvDate = null;
        target.ivHeader = null;
        target.tvPrivilegeTitle = null;
        target.tvSpecialHit2 = null;
        target.rvPrivilege = null;
        target.llContainerPrivilege = null;
        target.rvHit = null;
        target.llContainerHit = null;

        // Removing the listener drops the view's path, through the anonymous listener, back to the
        // activity.
        navigationBarLeftView.setOnClickListener(null);
        navigationBarLeftView = null;
    }
}
