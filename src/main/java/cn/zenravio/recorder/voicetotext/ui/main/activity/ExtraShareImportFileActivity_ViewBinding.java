/*
 * Wires ExtraShareImportFileActivity's layout into its fields and sends clicks on the back icon
 * and the import button to its onViewClicked handler. The constructor does the lookups and keeps
 * the two clickable views, and unbind clears the fields and detaches those listeners, once per
 * instance.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class ExtraShareImportFileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and treats null as already unbound.
   */
  public ExtraShareImportFileActivity target;

  /**
   * Kept so unbind can remove this view's click listener after the activity field is cleared.
   */
  public View viewIvNavigationBarLeft;

  public View viewTvBtnImport;

  @UiThread
  public ExtraShareImportFileActivity_ViewBinding(ExtraShareImportFileActivity target) {
    // Searches the window's decor view, so every id below must be present in the activity's
    // current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtraShareImportFileActivity_ViewBinding(final ExtraShareImportFileActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw IllegalStateException with the quoted field text when
    // the id is missing or the view has another class.
    view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and method 'onViewClicked'");
    target.ivNavigationBarLeft = Utils.castView(view, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
    viewIvNavigationBarLeft = view;
    // The debouncing listener drops further taps until its re-enable has run on the main thread,
    // on top of the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tvFormat'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_import, "field 'tvBtnImport' and method 'onViewClicked'");
    target.tvBtnImport = Utils.castView(view, R.id.tv_btn_import, "field 'tvBtnImport'", Button.class);
    viewTvBtnImport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a second unbind throw rather than act on a cleared
    // activity.
    ExtraShareImportFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNavigationBarLeft = null;
    target.tvNavigationBarCenter = null;
    target.tvPath = null;
    target.tvName = null;
    target.tvFormat = null;
    target.tvSize = null;
    target.tvBtnImport = null;
    target.tvFrom = null;

    // Detaching the listeners drops the anonymous handlers that refer to the activity.
    viewIvNavigationBarLeft.setOnClickListener(null);
    viewIvNavigationBarLeft = null;
    viewTvBtnImport.setOnClickListener(null);
    viewTvBtnImport = null;
  }
}
