// Stand-in for NiceImageView (com.shehuan.niv): an ImageView clipped to rounded corners.
package com.shehuan.niv;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

public class NiceImageView extends AppCompatImageView {
    private float cornerRadius;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        // Layout attributes are ignored, so corners stay square until setCornerRadius; the library
        // reads them from XML.
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    // 圆角半径，单位 dp
    public void setCornerRadius(int cornerRadiusDp) {
        cornerRadius = cornerRadiusDp * getResources().getDisplayMetrics().density;
        invalidateOutline();
    }
}
