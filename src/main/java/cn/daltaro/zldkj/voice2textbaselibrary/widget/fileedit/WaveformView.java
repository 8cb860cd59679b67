package cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 剪辑页的波形区域（由页面绑定）
 */
public class WaveformView extends View {

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
