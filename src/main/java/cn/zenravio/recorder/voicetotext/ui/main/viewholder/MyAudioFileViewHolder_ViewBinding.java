/*
 * Copies views from a row layout into the public fields of a MyAudioFileViewHolder and later
 * clears them. The constructor looks up each of the nine ids in the source view and stores the
 * typed result on the target. unbind reverses this by nulling the same nine fields, which keeps
 * the holder's fields and this object's target reference in step. ButterKnife.bind in the holder's
 * constructor finds this class by its name, so renaming either class breaks the link.
 */
package cn.zenravio.recorder.voicetotext.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class MyAudioFileViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  public MyAudioFileViewHolder target;

  @UiThread
  public MyAudioFileViewHolder_ViewBinding(MyAudioFileViewHolder target, View source) {
    this.target = target;

    // Each lookup needs the id to exist under source and the view to be of the given class, or it
    // throws. The quoted text names the field in that error.
    target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSwitchMark = Utils.findRequiredViewAsType(source, R.id.tv_switch_mark, "field 'tvSwitchMark'", TextView.class);
    target.tvDurtion = Utils.findRequiredViewAsType(source, R.id.tv_durtion, "field 'tvDurtion'", TextView.class);
    target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tvFormat'", TextView.class);
    target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAudioFileViewHolder target = this.target;
    // Reading target into a local and nulling this.target right after means a second call finds
    // null and throws, rather than clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlayPause = null;
    target.tvName = null;
    target.tvSwitchMark = null;
    target.tvDurtion = null;
    target.tvFormat = null;
    target.tvMemory = null;
    target.tvDate = null;
    target.ivMore = null;
    target.llContainer = null;
  }
}
