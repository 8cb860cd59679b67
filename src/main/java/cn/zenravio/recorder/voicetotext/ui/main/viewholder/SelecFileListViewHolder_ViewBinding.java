/*
 * Assigns and later clears the six view fields of a SelecFileListViewHolder. The constructor
 * resolves each id under the source view to its declared type and stores it on the target. unbind
 * nulls those fields and this object's target reference, so the holder no longer points at the
 * row's views.
 */
package cn.zenravio.recorder.voicetotext.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class SelecFileListViewHolder_ViewBinding implements Unbinder {
  public SelecFileListViewHolder target;

  @UiThread
  public SelecFileListViewHolder_ViewBinding(SelecFileListViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws here, and the
    // quoted text names the field in the error.
    target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tvFormat'", TextView.class);
    target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", TextView.class);
    target.tvDurtion = Utils.findRequiredViewAsType(source, R.id.tv_durtion, "field 'tvDurtion'", TextView.class);
    target.tvBtnImport = Utils.findRequiredViewAsType(source, R.id.tv_btn_import, "field 'tvBtnImport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelecFileListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlayPause = null;
    target.tvName = null;
    target.tvFormat = null;
    target.tvMemory = null;
    target.tvDurtion = null;
    target.tvBtnImport = null;
  }
}
