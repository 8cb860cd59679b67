/*
 * Item decoration that reserves size pixels after each RecyclerView child and paints a solid bar
 * in that gap. getItemOffsets reserves the space below each item (vertical) or to its right
 * (horizontal). onDraw then fills that same strip for every laid-out child, spanning the parent's
 * width or height minus its padding.
 */
package app.voice.common.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：纵向列表画在每项下方，横向列表画在每项右侧
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewDivider(Context context, int orientation, int heightPx, @ColorRes int color) {
        this.orientation = orientation;
        this.size = heightPx;
        // The colour is resolved once at construction; color must be a colour resource id, not a
        // packed ARGB value.
        paint.setColor(context.getResources().getColor(color));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is treated as horizontal, both here and in onDraw.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently laid out are visited, not the whole adapter, and the last
        // visible item gets a divider too.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The bar starts past the child's bottom margin. For example, a child bottom of
                // 200, a margin of 8 and a size of 2 paints from y=208 to y=210.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                // The horizontal case mirrors the vertical one: the bar starts after the right
                // margin and spans the parent's height inside its padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
