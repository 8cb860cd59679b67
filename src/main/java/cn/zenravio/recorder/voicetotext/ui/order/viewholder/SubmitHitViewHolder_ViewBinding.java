package cn.zenravio.recorder.voicetotext.ui.order.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

// Butter Knife binding class for SubmitHitViewHolder: finds its two TextViews.
public class SubmitHitViewHolder_ViewBinding implements Unbinder {
    public SubmitHitViewHolder target;

    // Binds tvHit/tvNum; required views fail fast if missing from the layout.
    @UiThread
    public SubmitHitViewHolder_ViewBinding(SubmitHitViewHolder target, View source) {
        // Keeps the holder so unbind can null its fields and reject a second unbind.
        this.target = target;

        // Both lookups are required, so an item layout without tv_hit or tv_num throws here rather
        // than later in convert.
        target.tvHit = Utils.findRequiredViewAsType(source, R.id.tv_hit, "field 'tvHit'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    // Clears the view references.
    @CallSuper
    @Override
    public void unbind() {
        SubmitHitViewHolder target = this.target;
        // unbind may run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHit = null;
        target.tvNum = null;
    }
}
