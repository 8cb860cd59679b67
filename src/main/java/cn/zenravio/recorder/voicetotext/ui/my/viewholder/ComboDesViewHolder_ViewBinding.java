/*
 * Fills ComboDesViewHolder's three view fields from a row view and clears them again on unbind,
 * which may run only once.
 */
package cn.zenravio.recorder.voicetotext.ui.my.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class ComboDesViewHolder_ViewBinding implements Unbinder {
  public ComboDesViewHolder target;

  @UiThread
  public ComboDesViewHolder_ViewBinding(ComboDesViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is missing or the view has a
    // different type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvExclusive = Utils.findRequiredViewAsType(source, R.id.tv_exclusive, "field 'tvExclusive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComboDesViewHolder target = this.target;
    // Nulling target before the fields makes a repeated unbind fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvExclusive = null;
  }
}
