// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a line under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<PositionData> positions = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private int selected;
    private final float lineHeight;
    private final float lineWidth;

    public LinePagerIndicator(Context context) {
        super(context);
        // 线高 3dp；MODE_EXACTLY 时线宽 10dp
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        // Only colors[0] is kept; the library keeps all the colours and blends between them per
        // page while scrolling.
        paint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selected >= positions.size()) {
            return;
        }
        PositionData p = positions.get(selected);
        float left = p.mLeft;
        float right = p.mRight;
        if (mode == MODE_EXACTLY) {
            left = (p.mLeft + p.mRight - lineWidth) / 2;
            right = left + lineWidth;
        }
        rect.set(left, getHeight() - lineHeight, right, getHeight());
        // The corner radius is fixed at half the line height; the library's radius is settable and
        // defaults to 0.
        canvas.drawRoundRect(rect, lineHeight / 2, lineHeight / 2, paint);
    }
}
