/*
 * Shows a supplied native ad view inside a dialog fragment whose layout is built in code, with two
 * equal-width text buttons below it. The ad view is held in a field and placed into a container
 * that exists only between onCreateView and onDestroyView. While that container exists, setAdView
 * and destroyAd change the screen directly; otherwise they only change what the next onCreateView
 * attaches. The "继续" button dismisses the dialog before calling onConfirm, while "关闭" only calls
 * cancel and leaves dismissing to the listener.
 */
package app.ads.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * 信息流广告弹窗：上面是广告，下面是“关闭”和“继续”
 */
public class InfoFlowDialog extends DialogFragment {
    private InfoFlowDialogListener listener;
    private View adView;
    private FrameLayout adContainer;

    public void setOnDialogListener(InfoFlowDialogListener listener, View adView) {
        this.listener = listener;
        this.adView = adView;
    }

    public void setAdView(View adView) {
        this.adView = adView;
        if (adContainer != null) {
            adContainer.removeAllViews();
            attachAd();
        }
    }

    public void destroyAd() {
        adView = null;
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        adContainer = new FrameLayout(getContext());
        root.addView(adContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        attachAd();
        LinearLayout buttons = new LinearLayout(getContext());
        // A width of 0 with weight 1 on each button splits the row in half.
        buttons.addView(button("关闭", v -> listener.cancel()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button("继续", v -> {
            dismiss();
            listener.onConfirm();
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return root;
    }

    @Override
    public void onDestroyView() {
        adContainer.removeAllViews();
        adContainer = null;
        super.onDestroyView();
    }

    /**
     * A View may have only one parent, so the ad is detached from any earlier container, such as
     * an earlier dialog's, before it is added here.
     */
    private void attachAd() {
        if (adView != null) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adContainer.addView(adView);
        }
    }

    private TextView button(String text, View.OnClickListener click) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // Padding is in pixels, 36 above and below each label.
        view.setPadding(0, 36, 0, 36);
        view.setOnClickListener(click);
        return view;
    }

    public interface InfoFlowDialogListener {
        void onConfirm();

        void cancel();
    }
}
