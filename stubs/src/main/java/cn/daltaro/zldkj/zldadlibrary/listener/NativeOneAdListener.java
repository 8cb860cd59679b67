// Stand-in for the maker's ad library (native info-flow ad callbacks).
package cn.daltaro.zldkj.zldadlibrary.listener;

import android.view.View;

public interface NativeOneAdListener {
    void onAdLoadSuccess(View adView);

    void onAdLoadErro();

    void onDislikeSelected();
}
