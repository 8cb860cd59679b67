/*
 * Connects OrderPageFragment's annotated fields and its sign-in button to views found under a
 * given root view, and clears them again on unbind. The constructor looks up each required view by
 * id and assigns it to the fragment, then gives the go-login button a debouncing click listener
 * that calls onViewClicked. unbind nulls those fields, detaches the listener and drops the
 * fragment reference, so it can succeed only once per binding.
 */
package cn.zenravio.recorder.voicetotext.ui.main.fragment;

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

public class OrderPageFragment_ViewBinding implements Unbinder {
  public OrderPageFragment target;
  public View goLoginView;

  @UiThread
  public OrderPageFragment_ViewBinding(OrderPageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout mismatch fails at bind time.
    target.ivNavigationBarLeft = Utils.findRequiredViewAsType(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
    target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llContainerUnlogin = Utils.findRequiredViewAsType(source, R.id.ll_container_unlogin, "field 'llContainerUnlogin'", LinearLayout.class);
    target.tvHit = Utils.findRequiredViewAsType(source, R.id.tv_hit, "field 'tvHit'", TextView.class);
    target.llContainerEmpty = Utils.findRequiredViewAsType(source, R.id.ll_container_empty, "field 'llContainerEmpty'", LinearLayout.class);
    // The button is kept in goLoginView so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.btn_go_login, "method 'onViewClicked'");
    goLoginView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so
    // rapid taps call onViewClicked once.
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
    OrderPageFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavigationBarLeft = null;
    target.tvNavigationBarCenter = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.llContainerUnlogin = null;
    target.tvHit = null;
    target.llContainerEmpty = null;

    goLoginView.setOnClickListener(null);
    goLoginView = null;
  }
}
