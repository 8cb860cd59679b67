/*
 * Sets ComboHitViewHolder's tvHit and tvNum from a row view. On unbind it clears both fields and
 * its own target, so the binding cannot be reused.
 */
package cn.zenravio.recorder.voicetotext.ui.my.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class ComboHitViewHolder_ViewBinding implements Unbinder {
  public ComboHitViewHolder target;

  @UiThread
  public ComboHitViewHolder_ViewBinding(ComboHitViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException mentioning the quoted field if the id is missing or the view is
    // not a TextView.
    target.tvHit = Utils.findRequiredViewAsType(source, R.id.tv_hit, "field 'tvHit'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboHitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHit = null;
    target.tvNum = null;
  }
}
