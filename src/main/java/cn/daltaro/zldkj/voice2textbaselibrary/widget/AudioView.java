/*
 * Live waveform view. Each setWaveData call reduces one FFT frame to its peak and stores it as a
 * level from 0 to 1. onDraw draws the newest levels as bars aligned to the right edge, so new bars
 * appear at the right and older ones move left. setStyle chooses whether the upper and lower
 * halves of the bars are drawn.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

import cn.zenravio.recorder.voicetotext.R;

/**
 * 录音时的实时波形：每段 FFT 幅度取峰值画一根柱，从右往左滚动
 */
public class AudioView extends View {
    /**
     * At most 60 levels are kept. The width is always split into 60 slots, however many of them
     * are filled.
     */
    private static final int MAX_BARS = 60;
    private final LinkedList<Float> levels = new LinkedList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShowStyle upStyle = ShowStyle.STYLE_HOLLOW_LUMP;
    private ShowStyle downStyle = ShowStyle.STYLE_HOLLOW_LUMP;

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.uikit_wave));
    }

    public void reset() {
        levels.clear();
        invalidate();
    }

    public void setStyle(ShowStyle up, ShowStyle down) {
        upStyle = up;
        downStyle = down;
        invalidate();
    }

    /** data 为录音库的 FFT 幅度（每个 0~127） */
    public void setWaveData(byte[] data) {
        int peak = 0;
        for (byte magnitude : data) {
            // peak starts at 0, so negative bytes never lower it, and an empty array gives a level
            // of 0.
            peak = Math.max(peak, magnitude);
        }
        // For example, a peak of 64 gives 64/127 ≈ 0.50, which draws a bar about half of the
        // half-height.
        levels.addLast(peak / 127f);
        if (levels.size() > MAX_BARS) {
            levels.removeFirst();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) MAX_BARS;
        float mid = getHeight() / 2f;
        // Bars are aligned to the right: with 10 levels stored, the first one is drawn 10 slots in
        // from the right edge.
        float x = getWidth() - levels.size() * step;
        for (float level : levels) {
            // The height is at least 1 pixel, so silence still shows a thin bar. A half set to
            // STYLE_NOTHING gets zero height, because its edge stays at mid.
            float h = Math.max(level * mid, 1);
            float top = upStyle == ShowStyle.STYLE_HOLLOW_LUMP ? mid - h : mid;
            float bottom = downStyle == ShowStyle.STYLE_HOLLOW_LUMP ? mid + h : mid;
            // Each bar covers the middle 60% of its slot, which leaves gaps between bars.
            canvas.drawRect(x + step * 0.2f, top, x + step * 0.8f, bottom, paint);
            x += step;
        }
    }

    public enum ShowStyle {
        /** 空心柱 */
        STYLE_HOLLOW_LUMP,
        /** 这一半不画 */
        STYLE_NOTHING
    }
}
