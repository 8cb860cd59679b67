/*
 * Connects the activity's fields and click handlers to the inflated layout, and clears them again.
 * The one-argument constructor uses the window's decor view as the source. The two-argument
 * constructor looks up each required view by id, stores it in the matching activity field, and
 * sends clicks on the back icon and the login button to onViewClicked through debouncing
 * listeners. unbind nulls target first, so a second call throws; it then clears the activity
 * fields and detaches both listeners.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
    public OrderListActivity target;

    /**
     * Both clickable views are held here so that unbind can remove their listeners after the
     * activity's own fields have been cleared.
     */
    public View viewNavigationBarLeft;
    public View viewGoLogin;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and method 'onViewClicked'");
        target.ivNavigationBarLeft = Utils.castView(view, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
        viewNavigationBarLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.llContainerUnlogin = Utils.findRequiredViewAsType(source, R.id.ll_container_unlogin, "field 'llContainerUnlogin'", LinearLayout.class);
        target.tvHit = Utils.findRequiredViewAsType(source, R.id.tv_hit, "field 'tvHit'", TextView.class);
        target.llContainerEmpty = Utils.findRequiredViewAsType(source, R.id.ll_container_empty, "field 'llContainerEmpty'", LinearLayout.class);
        target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
        // The login button is looked up only to receive clicks; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.btn_go_login, "method 'onViewClicked'");
        viewGoLogin = view;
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
        OrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNavigationBarLeft = null;
        target.tvNavigationBarCenter = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.llContainerUnlogin = null;
        target.tvHit = null;
        target.llContainerEmpty = null;
        target.ivEmptyIcon = null;

        // Removing the listeners drops their references to the activity, which each anonymous
        // listener holds through target.
        viewNavigationBarLeft.setOnClickListener(null);
        viewNavigationBarLeft = null;
        viewGoLogin.setOnClickListener(null);
        viewGoLogin = null;
    }
}
