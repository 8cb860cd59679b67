/*
 * Connects FormatSelecActivity's views to its fields and click handler. The constructor looks up
 * three views by id into the activity's public fields, then attaches a DebouncingOnClickListener
 * to the back icon and to both format rows. Each listener forwards to onViewClicked. It keeps its
 * own references to those three clickable views so that unbind can detach their listeners, and it
 * clears the activity fields. A second unbind throws because target is already null.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class FormatSelecActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null value is how a repeated unbind is detected.
     */
    public FormatSelecActivity target;
    public View viewNavigationBarLeft;
    public View viewContainerWav;
    public View viewContainerMp3;

    @UiThread
    public FormatSelecActivity_ViewBinding(FormatSelecActivity target) {
        // Uses the window's decor view as the lookup root, so this constructor only works after
        // the activity's content view holding these ids is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FormatSelecActivity_ViewBinding(final FormatSelecActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the member in the exception that Utils raises when the id
        // is missing or the view has a different type.
        target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
        target.iv_choice_wav = Utils.findRequiredViewAsType(source, R.id.iv_choice_wav, "field 'iv_choice_wav'", ImageView.class);
        target.iv_choice_mp3 = Utils.findRequiredViewAsType(source, R.id.iv_choice_mp3, "field 'iv_choice_mp3'", ImageView.class);
        // One local variable is reused for all three clickable views; the per-view fields keep
        // what unbind needs.
        view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "method 'onViewClicked'");
        viewNavigationBarLeft = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // re-enabled on the main thread. onViewClicked also applies its own isFastClick check on
        // top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_container_wav, "method 'onViewClicked'");
        viewContainerWav = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_container_mp3, "method 'onViewClicked'");
        viewContainerMp3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before the cleanup, so a second
        // unbind call fails fast instead of clearing fields twice.
        FormatSelecActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNavigationBarCenter = null;
        target.iv_choice_wav = null;
        target.iv_choice_mp3 = null;

        // Removing the listeners stops the views from holding anonymous listeners that capture the
        // activity.
        viewNavigationBarLeft.setOnClickListener(null);
        viewNavigationBarLeft = null;
        viewContainerWav.setOnClickListener(null);
        viewContainerWav = null;
        viewContainerMp3.setOnClickListener(null);
        viewContainerMp3 = null;
    }
}
