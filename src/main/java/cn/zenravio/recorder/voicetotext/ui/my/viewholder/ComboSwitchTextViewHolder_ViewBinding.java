/*
 * Fills the eight view fields of ComboSwitchTextViewHolder from a row view; unbind sets all eight,
 * and this object's own target, back to null. The constructor is meant for the UI thread, as its
 * annotation states, and each binding serves one holder and can be unbound once.
 */
package cn.zenravio.recorder.voicetotext.ui.my.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class ComboSwitchTextViewHolder_ViewBinding implements Unbinder {
  public ComboSwitchTextViewHolder target;

  @UiThread
  public ComboSwitchTextViewHolder_ViewBinding(ComboSwitchTextViewHolder target, View source) {
    this.target = target;

    // Each call looks up one id inside source, checks its class, and throws IllegalStateException
    // naming the quoted field on failure. Construction therefore either sets all eight fields or
    // stops at the first bad one, leaving earlier fields set.
    target.tvCombo = Utils.findRequiredViewAsType(source, R.id.tv_combo, "field 'tvCombo'", TextView.class);
    target.tvRmbStr = Utils.findRequiredViewAsType(source, R.id.tv_rmb_str, "field 'tvRmbStr'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvZh = Utils.findRequiredViewAsType(source, R.id.tv_zh, "field 'tvZh'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.llContainerZh = Utils.findRequiredViewAsType(source, R.id.ll_container_zh, "field 'llContainerZh'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.ivHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'ivHot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboSwitchTextViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCombo = null;
    target.tvRmbStr = null;
    target.tvPrice = null;
    target.tvZh = null;
    target.tvOldPrice = null;
    target.llContainerZh = null;
    target.llContainer = null;
    target.ivHot = null;
  }
}
