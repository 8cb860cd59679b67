/*
 * Binds BuyComboActivity's views. The constructor finds the indicator and the pager by id, stores
 * them in the activity's fields, and attaches a debouncing listener to the left navigation icon
 * that calls the activity's no-argument onViewClicked. unbind undoes all of this, and a second
 * call throws because target is already null.
 */
package cn.zenravio.recorder.voicetotext.ui.my.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BuyComboActivity_ViewBinding implements Unbinder {
  public BuyComboActivity target;

  public View viewNavigationBarLeft;

  @UiThread
  public BuyComboActivity_ViewBinding(BuyComboActivity target) {
    // Uses the window's decor view as the lookup root. The activity's content must be set before
    // this runs, otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyComboActivity_ViewBinding(final BuyComboActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
    // Kept so that unbind can detach the click listener from this view later.
    viewNavigationBarLeft = view;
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
    BuyComboActivity target = this.target;
    // Clearing target first makes unbind callable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    viewNavigationBarLeft.setOnClickListener(null);
    viewNavigationBarLeft = null;
  }
}
