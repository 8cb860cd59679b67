/*
 * Connects SampleRateSelecActivity to its layout. The constructor finds the title text and three
 * choice images by id and stores them in the activity's fields. It also attaches a debounced click
 * listener to the back button and to the three option containers. Every one of those listeners
 * calls the activity's single onViewClicked(View), so that method must tell the clicks apart by
 * the view it receives. The four clicked views are kept here so that unbind can detach their
 * listeners, and unbind may run only once for each binding.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class SampleRateSelecActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; unbind checks for that null to catch a
   * second call, which throws.
   */
  public SampleRateSelecActivity activity;

  public View navigationLeftView;

  public View container8000View;

  public View container16000View;

  public View container44000View;

  @UiThread
  public SampleRateSelecActivity_ViewBinding(SampleRateSelecActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SampleRateSelecActivity_ViewBinding(final SampleRateSelecActivity target, View source) {
    this.activity = target;

    target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    target.ivChoice8000 = Utils.findRequiredViewAsType(source, R.id.iv_choice_8000, "field 'ivChoice8000'", ImageView.class);
    target.ivChoice16000 = Utils.findRequiredViewAsType(source, R.id.iv_choice_16000, "field 'ivChoice16000'", ImageView.class);
    target.ivChoice44000 = Utils.findRequiredViewAsType(source, R.id.iv_choice_44000, "field 'ivChoice44000'", ImageView.class);
    View view;
    // If the id is missing from the layout, a required lookup throws, and the description string
    // goes into that error. The clicked view is passed on so that onViewClicked can branch on its
    // id.
    view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
    navigationLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_8000, "method 'onViewClicked'");
    container8000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_16000, "method 'onViewClicked'");
    container16000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container_44000, "method 'onViewClicked'");
    container44000View = view;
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
    SampleRateSelecActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.tvNavigationBarCenter = null;
    target.ivChoice8000 = null;
    target.ivChoice16000 = null;
    target.ivChoice44000 = null;

    // Removing each listener stops the view from holding the anonymous listener, which captures
    // the activity, after unbind.
    navigationLeftView.setOnClickListener(null);
    navigationLeftView = null;
    container8000View.setOnClickListener(null);
    container8000View = null;
    container16000View.setOnClickListener(null);
    container16000View = null;
    container44000View.setOnClickListener(null);
    container44000View = null;
  }
}
