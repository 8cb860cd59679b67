package cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 剪辑页的起止标记（由页面绑定）
 */
public class MarkerView extends View {

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
