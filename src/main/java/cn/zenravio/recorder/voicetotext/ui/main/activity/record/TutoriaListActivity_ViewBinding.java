/*
 * Connects TutoriaListActivity to its back button, title and list view, all looked up from the
 * decor view. Back-button clicks go through a debounced listener to the no-argument onViewClicked.
 * The back view is stored both in the activity field and here, so that unbind can remove its
 * listener. unbind must run only once, because a second call finds the activity cleared and
 * throws.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

public class TutoriaListActivity_ViewBinding implements Unbinder {
  public TutoriaListActivity activity;

  public View navigationLeftView;

  @UiThread
  public TutoriaListActivity_ViewBinding(TutoriaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutoriaListActivity_ViewBinding(final TutoriaListActivity target, View source) {
    this.activity = target;

    View view;
    // The back view is looked up once and then cast, because it serves both as a field and as a
    // click target. If the view has a different type, castView throws.
    view = Utils.findRequiredView(source, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft' and method 'onViewClicked'");
    target.ivNavigationBarLeft = Utils.castView(view, R.id.iv_navigation_bar_left, "field 'ivNavigationBarLeft'", ImageView.class);
    navigationLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvNavigationBarCenter = Utils.findRequiredViewAsType(source, R.id.tv_navigation_bar_center, "field 'tvNavigationBarCenter'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutoriaListActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.ivNavigationBarLeft = null;
    target.tvNavigationBarCenter = null;
    target.recyclerView = null;

    // Detaching the listener means the view no longer references the activity through it after
    // unbind.
    navigationLeftView.setOnClickListener(null);
    navigationLeftView = null;
  }
}
