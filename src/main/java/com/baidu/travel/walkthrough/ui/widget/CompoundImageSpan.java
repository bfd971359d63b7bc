package com.baidu.travel.walkthrough.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * Draws a drawable, with the bounds its caller gave it, in place of the characters it spans. The
 * drawable sits on the baseline (alignment ALIGN_BASELINE) or on the line's bottom (any other
 * value), lifted by the given margin and shrunk to at most maxHeight pixels.
 */
public class CompoundImageSpan extends DynamicDrawableSpan {
    private final Drawable drawable;
    private final int maxHeight;
    private final int lift;

    public CompoundImageSpan(Drawable drawable, int maxHeight, int lift, int alignment) {
        // Any alignment other than ALIGN_BASELINE becomes ALIGN_BOTTOM.
        super(alignment == ALIGN_BASELINE ? ALIGN_BASELINE : ALIGN_BOTTOM);
        this.drawable = drawable;
        this.maxHeight = maxHeight;
        this.lift = lift;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
            int y, int bottom, Paint paint) {
        Rect bounds = drawable.getBounds();
        // bounds.bottom serves as the height, so bounds should start at 0. For example, a drawable
        // 60 tall with maxHeight 40 is scaled by 2/3. The line still reserves the unscaled width.
        float scale = bounds.bottom > maxHeight ? maxHeight / (float) bounds.bottom : 1f;
        int base = mVerticalAlignment == ALIGN_BASELINE ? y : bottom;
        canvas.save();
        // Translated before scaling, so lift stays in unscaled pixels.
        canvas.translate(x, base - bounds.bottom * scale - lift);
        canvas.scale(scale, scale);
        drawable.draw(canvas);
        canvas.restore();
    }
}
