/*
 * Binds and later clears the single tvHit field of ComboSwitchTextHitViewHolder; unbind throws if
 * it runs twice.
 */
package cn.zenravio.recorder.voicetotext.ui.my.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class ComboSwitchTextHitViewHolder_ViewBinding implements Unbinder {
  public ComboSwitchTextHitViewHolder target;

  @UiThread
  public ComboSwitchTextHitViewHolder_ViewBinding(ComboSwitchTextHitViewHolder target,
      View source) {
    this.target = target;

    // Fails with IllegalStateException if source lacks this id or the view is not a TextView.
    target.tvHit = Utils.findRequiredViewAsType(source, R.id.tv_hit, "field 'tvHit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboSwitchTextHitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the check above catch a repeated call.
    this.target = null;

    target.tvHit = null;
  }
}
