package cn.zenravio.recorder.voicetotext.ui.other;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

// Butter Knife binding class for SplashActivity: binds the ad_container FrameLayout.
public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    // Convenience constructor delegating to the View-based constructor with the window decor view.
    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Binding against the decor view lets the lookup find any view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    // Binds the single ad container view (required).
    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // ad_container is required, so a layout without it throws when the binding is created.
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
    }

    // Clears the ad container reference.
    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adContainer = null;
    }
}
