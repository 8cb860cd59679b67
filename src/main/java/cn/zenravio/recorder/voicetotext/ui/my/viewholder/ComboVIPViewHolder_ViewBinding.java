/*
 * Fills all ten view fields of ComboVIPViewHolder from one row view and clears them on unbind.
 * Lookups run in declaration order, so a failure leaves earlier fields set and later ones null.
 * unbind can run once, after which the holder's fields are all null and its getters return null.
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

public class ComboVIPViewHolder_ViewBinding implements Unbinder {
  public ComboVIPViewHolder target;

  @UiThread
  public ComboVIPViewHolder_ViewBinding(ComboVIPViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // source or the found view is of a different class than the one requested.
    target.tvCombo = Utils.findRequiredViewAsType(source, R.id.tv_combo, "field 'tvCombo'", TextView.class);
    target.tvRmbStr = Utils.findRequiredViewAsType(source, R.id.tv_rmb_str, "field 'tvRmbStr'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvZh = Utils.findRequiredViewAsType(source, R.id.tv_zh, "field 'tvZh'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.llContainerZh = Utils.findRequiredViewAsType(source, R.id.ll_container_zh, "field 'llContainerZh'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.llContainerHot = Utils.findRequiredViewAsType(source, R.id.ll_container_hot, "field 'llContainerHot'", LinearLayout.class);
    target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
    target.ivSelec = Utils.findRequiredViewAsType(source, R.id.iv_selec, "field 'ivSelec'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboVIPViewHolder target = this.target;
    // This exception is the only guard against reuse, since this.target is set to null on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCombo = null;
    target.tvRmbStr = null;
    target.tvPrice = null;
    target.tvZh = null;
    target.tvOldPrice = null;
    target.llContainerZh = null;
    target.llContainer = null;
    target.llContainerHot = null;
    target.tvHotTitle = null;
    target.ivSelec = null;
  }
}
