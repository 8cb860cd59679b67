/*
 * Draws a vertical line with a small circle near each end and places it across its parent at a
 * fraction of the parent's width. setPosition stores the fraction and requests layout. onLayout
 * then turns the fraction into a horizontal translation that centres the line on that point.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 剪辑页的起止标记：中线立在波形区域里选区起点/终点的位置
 */
public class MarkerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 占父布局宽度的比例（0~1） */
    private float position;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFA2222);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setPosition(float ratio) {
        position = ratio;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // For example, with a 1000 px parent, a 20 px view and position 0.25, the translation is
        // 250 − 10 = 240. The centre line then sits 250 px from the view's laid-out left edge.
        setTranslationX(position * ((View) getParent()).getWidth() - getWidth() / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        canvas.drawLine(x, 0, x, getHeight(), paint);
        // Both circles are centred on the line, half the view's width in from the top and the
        // bottom, with a radius of a quarter of the width.
        canvas.drawCircle(x, x, x / 2, paint);
        canvas.drawCircle(x, getHeight() - x, x / 2, paint);
    }
}
