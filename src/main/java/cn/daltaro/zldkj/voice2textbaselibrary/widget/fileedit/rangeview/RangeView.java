/*
 * Selection bar with two thumbs for a [start, end] range and a line for the play position, all
 * stored as ratios from 0 to 1 of the width. ACTION_DOWN picks which thumb, if any, to drag.
 * ACTION_MOVE moves that thumb while keeping start no greater than end, and reports pixel
 * positions and ratios to the listener. UP or CANCEL ends the drag. setRangeValues and
 * setPlayValues only redraw and never call the listener.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 剪辑范围选择条：拖动左右两个滑块选出 [start, end]（0~1 的比例），竖线为播放位置
 */
public class RangeView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint playPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The thumb width is 4 dp. It also sets how close a touch must be in ACTION_DOWN.
     */
    private final float thumbWidth;
    private float startRatio = 0;
    private float endRatio = 1;
    private float playRatio = 0;
    /** 0 无，1 拖起点，2 拖终点 */
    private int dragging;
    private OnRangeValueChangeListener listener;

    public RangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbWidth = 4 * density;
        trackPaint.setColor(0xFFE5E5E5);
        rangePaint.setColor(0x552891FD);
        thumbPaint.setColor(0xFF2891FD);
        playPaint.setColor(0xFFFA2222);
        playPaint.setStrokeWidth(2 * density);
    }

    public void setRangeValues(float start, float end) {
        startRatio = start;
        endRatio = end;
        invalidate();
    }

    public void setPlayValues(float play) {
        playRatio = play;
        invalidate();
    }

    public void setRangeValueChangeListener(OnRangeValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        canvas.drawRect(0, 0, w, h, trackPaint);
        // Drawing order matters: the track first, then the translucent selection, then the thumbs
        // and the play line on top.
        canvas.drawRect(startRatio * w, 0, endRatio * w, h, rangePaint);
        // The start thumb is drawn to the right of start and the end thumb to the left of end, so
        // both stay inside the selection.
        canvas.drawRect(startRatio * w, 0, startRatio * w + thumbWidth, h, thumbPaint);
        canvas.drawRect(endRatio * w - thumbWidth, 0, endRatio * w, h, thumbPaint);
        canvas.drawLine(playRatio * w, 0, playRatio * w, h, playPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float w = getWidth();
        // The touch x is clamped to 0–1, so dragging past either edge pins the thumb there.
        float ratio = Math.min(Math.max(event.getX() / w, 0), 1);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按在离得近的滑块附近（8 倍滑块宽）才开始拖动
                float slop = thumbWidth * 8 / w;
                float toStart = Math.abs(ratio - startRatio);
                float toEnd = Math.abs(ratio - endRatio);
                // The nearer thumb wins, and on a tie the end thumb is chosen. A touch farther
                // than the reach from both sets 0, and later moves then change nothing.
                dragging = Math.min(toStart, toEnd) > slop ? 0 : (toStart < toEnd ? 1 : 2);
                // While a thumb is dragged, the parent is told not to intercept, so a scrolling
                // parent does not take over the gesture.
                getParent().requestDisallowInterceptTouchEvent(dragging != 0);
                // Returning true even when no thumb was hit keeps the rest of the gesture coming
                // to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    // Each thumb is clamped against the other one, so the two can meet but not
                    // cross.
                    startRatio = Math.min(ratio, endRatio);
                } else if (dragging == 2) {
                    endRatio = Math.max(ratio, startRatio);
                } else {
                    return true;
                }
                invalidate();
                if (listener != null) {
                    // startValue and endValue are the ratios multiplied by the width, which gives
                    // pixel positions.
                    listener.onChanged(startRatio * w, endRatio * w, startRatio, endRatio);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
        }
        // Reached only for other actions, such as extra-pointer events.
        return super.onTouchEvent(event);
    }

    public interface OnRangeValueChangeListener {
        /** startValue、endValue 为像素位置，startRatio、endRatio 为 0~1 的比例 */
        void onChanged(float startValue, float endValue, float startRatio, float endRatio);
    }
}
