/*
 * Fills and clears the ten view fields of an OrderListViewHolder. The constructor keeps the holder
 * as target and assigns each field from a typed lookup of its id in the source view, including one
 * third-party SwipeMenuLayout. unbind takes the target, marks this object cleared and nulls the
 * same ten fields. The constructor and unbind must list the same fields, or a view stays
 * referenced after unbind.
 */
package cn.zenravio.recorder.voicetotext.ui.main.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class OrderListViewHolder_ViewBinding implements Unbinder {
  public OrderListViewHolder target;

  @UiThread
  public OrderListViewHolder_ViewBinding(OrderListViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDurtion = Utils.findRequiredViewAsType(source, R.id.tv_durtion, "field 'tvDurtion'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    // The lookup checks the found view against SwipeMenuLayout.class, so changing the layout to
    // another container type makes construction throw.
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipeMenuLayout, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
    target.ivVipDiamond = Utils.findRequiredViewAsType(source, R.id.iv_vip_diamond, "field 'ivVipDiamond'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListViewHolder target = this.target;
    // Calling unbind twice throws, so callers must call it at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvStatus = null;
    target.tvDurtion = null;
    target.tvReturnTime = null;
    target.tvSize = null;
    target.tvTime = null;
    target.llContainer = null;
    target.btnDelete = null;
    target.swipeMenuLayout = null;
    target.ivVipDiamond = null;
  }
}
