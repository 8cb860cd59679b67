/*
 * Binds the title and container views of a TutoriaListViewHolder from the source view by id and
 * type. unbind clears both fields and the target reference.
 */
package cn.zenravio.recorder.voicetotext.ui.main.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class TutoriaListViewHolder_ViewBinding implements Unbinder {
  public TutoriaListViewHolder target;

  @UiThread
  public TutoriaListViewHolder_ViewBinding(TutoriaListViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutoriaListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind hit the check above and throw.
    this.target = null;

    target.tvTitle = null;
    target.llContainer = null;
  }
}
