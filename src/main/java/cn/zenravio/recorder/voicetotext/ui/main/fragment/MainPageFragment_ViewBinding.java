/*
 * Connects MainPageFragment to its inflated layout by filling the banner and llFunctionRecord
 * fields. It also attaches a debouncing click listener to each of seven entry views, all
 * forwarding to onViewClicked. The views are kept in fields so unbind can remove those listeners
 * and clear the fragment's references. unbind may run once; after that the binding is spent.
 */
package cn.zenravio.recorder.voicetotext.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zenravio.recorder.voicetotext.R;

import com.youth.banner.Banner;

public class MainPageFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the bindings; unbind nulls it, which is also how a repeated unbind is
     * detected.
     */
    public MainPageFragment target;

    /**
     * Kept only so unbind can detach this view's click listener; the same holds for the other view
     * fields below.
     */
    public View viewFunctionA2t;
    public View viewFunctionV2t;
    public View viewFunctionMyMusic;
    public View viewMore2format;
    public View viewMoreCut;
    public View viewMoreV2a;
    public View viewFunctionRecord;

    /**
     * Each lookup is required, so a layout missing any of these ids fails here, with the
     * description string naming the field or method.
     */
    @UiThread
    public MainPageFragment_ViewBinding(final MainPageFragment target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // The record entry is both a field and a click target, so one lookup serves both: castView
        // types it for the field and the raw view gets the listener.
        view = Utils.findRequiredView(source, R.id.ll_function_record, "field 'llFunctionRecord' and method 'onViewClicked'");
        target.llFunctionRecord = Utils.castView(view, R.id.ll_function_record, "field 'llFunctionRecord'", LinearLayout.class);
        viewFunctionRecord = view;
        // The listener filters rapid repeat taps, then forwards the clicked view to the fragment,
        // which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_function_a2t, "method 'onViewClicked'");
        viewFunctionA2t = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_function_v2t, "method 'onViewClicked'");
        viewFunctionV2t = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_function_my_music, "method 'onViewClicked'");
        viewFunctionMyMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_cut, "method 'onViewClicked'");
        viewMoreCut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_2format, "method 'onViewClicked'");
        viewMore2format = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_v2a, "method 'onViewClicked'");
        viewMoreV2a = view;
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
        MainPageFragment target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's view fields so they no longer hold the destroyed layout.
        target.banner = null;
        target.llFunctionRecord = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // refer back to the fragment.
        viewFunctionRecord.setOnClickListener(null);
        viewFunctionRecord = null;
        viewFunctionA2t.setOnClickListener(null);
        viewFunctionA2t = null;
        viewFunctionV2t.setOnClickListener(null);
        viewFunctionV2t = null;
        viewFunctionMyMusic.setOnClickListener(null);
        viewFunctionMyMusic = null;
        viewMoreCut.setOnClickListener(null);
        viewMoreCut = null;
        viewMore2format.setOnClickListener(null);
        viewMore2format = null;
        viewMoreV2a.setOnClickListener(null);
        viewMoreV2a = null;
    }
}
