/*
 * Wires the views of the recording screen's layout into fields of a RecordActivity and sends taps
 * on eight of them to its single onViewClicked method. The constructor looks up each id in the
 * given source view and casts it where a typed field is needed. It also keeps each clickable view
 * in a field of its own, so that unbind can later detach that view's listener. unbind may run only
 * once after construction: it clears the activity's view fields and the listeners, and a second
 * call throws IllegalStateException.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daltaro.zldkj.voice2textbaselibrary.widget.AudioView;
import cn.zenravio.recorder.voicetotext.R;

public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  public RecordActivity target;

  /**
   * Clickable views are held here rather than read back from the activity, because unbind nulls
   * the activity's fields before it detaches the listeners.
   */
  public View viewFileName;

  public View viewDel;

  public View viewSet;

  public View viewBack;

  public View viewSave;

  public View viewStop;

  public View viewTopEdit;

  public View viewPlayPause;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names the field when the id is not found, so every
    // id looked up here must exist in the layout.
    target.vTopLine = Utils.findRequiredView(source, R.id.v_top_line, "field 'vTopLine'");
    // For a clickable field, the view is fetched once and then cast, stored and given a listener,
    // so the field, the stored view and the listener all refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tv_file_name, "field 'tvFileName' and method 'onViewClicked'");
    target.tvFileName = Utils.castView(view, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    viewFileName = view;
    // DebouncingOnClickListener drops a click that arrives right after another one. All eight
    // listeners call the same onViewClicked, which must tell the taps apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_edit, "field 'ivTopEdit' and method 'onViewClicked'");
    target.ivTopEdit = Utils.castView(view, R.id.iv_top_edit, "field 'ivTopEdit'", ImageView.class);
    viewTopEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that have no click handler are fetched and cast in a single step, and no extra
    // reference to them is kept.
    target.llNavigationBar = Utils.findRequiredViewAsType(source, R.id.ll_navigation_bar, "field 'llNavigationBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // audioView is a custom widget type, so the cast fails if the layout puts a different view
    // class under this id.
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivMark'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'ivPlayPause' and method 'onViewClicked'");
    target.ivPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'ivPlayPause'", ImageView.class);
    viewPlayPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stop, "field 'ivStop' and method 'onViewClicked'");
    target.ivStop = Utils.castView(view, R.id.iv_stop, "field 'ivStop'", ImageView.class);
    viewStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    // The first unbind nulls target, so a second call ends here instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the layout it was bound to.
    target.vTopLine = null;
    target.tvFileName = null;
    target.ivTopEdit = null;
    target.llNavigationBar = null;
    target.ivBack = null;
    target.ivSet = null;
    target.audioView = null;
    target.tvTime = null;
    target.ivDel = null;
    target.ivMark = null;
    target.ivPlayPause = null;
    target.ivSave = null;
    target.ivStop = null;
    target.tvRecord = null;

    // Removing each listener drops the anonymous class that holds target, so the view no longer
    // references the activity. The stored view is then released as well.
    viewFileName.setOnClickListener(null);
    viewFileName = null;
    viewTopEdit.setOnClickListener(null);
    viewTopEdit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewPlayPause.setOnClickListener(null);
    viewPlayPause = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewStop.setOnClickListener(null);
    viewStop = null;
  }
}
