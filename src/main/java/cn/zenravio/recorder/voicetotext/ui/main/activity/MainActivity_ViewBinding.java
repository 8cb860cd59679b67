/*
 * Fills MainActivity's view fields with views found by id under a root view, and sends clicks on
 * the three tab layouts to onViewClicked through debouncing click listeners. The one-argument
 * constructor uses the window's decor view as that root. unbind undoes the work, clearing every
 * bound field and click listener, and fails if bindings were already cleared.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * The clickable tab views are also kept here so that unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  public View viewTabHome;

  public View viewTabOrder;

  public View viewTabMy;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the window's top view, so every id in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing, or not of the requested type, makes this call fail instead of
    // leaving the field null; the label text names the field in that error.
    target.llContainerTab = Utils.findRequiredViewAsType(source, R.id.ll_container_tab, "field 'llContainerTab'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.ivTabHome = Utils.findRequiredViewAsType(source, R.id.iv_tab_home, "field 'ivTabHome'", ImageView.class);
    target.tvTabHome = Utils.findRequiredViewAsType(source, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
    // The tab is first looked up as a plain View, then cast, so the same view can be both stored
    // in the field and given a click listener.
    view = Utils.findRequiredView(source, R.id.ll_tab_home, "field 'llTabHome' and method 'onViewClicked'");
    target.llTabHome = Utils.castView(view, R.id.ll_tab_home, "field 'llTabHome'", LinearLayout.class);
    viewTabHome = view;
    // Every tab click goes to onViewClicked, which picks the page from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTabOrder = Utils.findRequiredViewAsType(source, R.id.iv_tab_order, "field 'ivTabOrder'", ImageView.class);
    target.tvTabOrder = Utils.findRequiredViewAsType(source, R.id.tv_tab_order, "field 'tvTabOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_order, "field 'llTabOrder' and method 'onViewClicked'");
    target.llTabOrder = Utils.castView(view, R.id.ll_tab_order, "field 'llTabOrder'", LinearLayout.class);
    viewTabOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTabMy = Utils.findRequiredViewAsType(source, R.id.iv_tab_my, "field 'ivTabMy'", ImageView.class);
    target.tvTabMy = Utils.findRequiredViewAsType(source, R.id.tv_tab_my, "field 'tvTabMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_my, "field 'llTabMy' and method 'onViewClicked'");
    target.llTabMy = Utils.castView(view, R.id.ll_tab_my, "field 'llTabMy'", LinearLayout.class);
    viewTabMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContainerBottom = Utils.findRequiredViewAsType(source, R.id.ll_container_bottom, "field 'llContainerBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can only be cleared
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainerTab = null;
    target.flContainer = null;
    target.ivTabHome = null;
    target.tvTabHome = null;
    target.llTabHome = null;
    target.ivTabOrder = null;
    target.tvTabOrder = null;
    target.llTabOrder = null;
    target.ivTabMy = null;
    target.tvTabMy = null;
    target.llTabMy = null;
    target.llContainerBottom = null;

    // Removing the listeners stops later clicks from calling into the activity once it is unbound.
    viewTabHome.setOnClickListener(null);
    viewTabHome = null;
    viewTabOrder.setOnClickListener(null);
    viewTabOrder = null;
    viewTabMy.setOnClickListener(null);
    viewTabMy = null;
  }
}
