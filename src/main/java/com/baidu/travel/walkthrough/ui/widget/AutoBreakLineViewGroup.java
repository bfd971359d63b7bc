/*
 * Flows visible children left to right in rows and starts a new row whenever LineState says the
 * next child's width does not fit. Measuring and layout repeat the same walk with fresh LineState
 * objects. onMeasure keeps the widest row and adds up the row heights, while onLayout places each
 * child at its row's used width and the running top. Children marked GONE are skipped in both
 * passes and take no space.
 */
package com.baidu.travel.walkthrough.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit.
 */
public class AutoBreakLineViewGroup extends ViewGroup {

    public AutoBreakLineViewGroup(Context context) {
        super(context);
    }

    public AutoBreakLineViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row width is the given size less the horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
                - getPaddingRight();
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        LineState line = new LineState(this, maxWidth, mode);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (line.needsBreak(child.getMeasuredWidth())) {
                // Closing a row keeps the widest row so far and adds the row's tallest child to
                // the height.
                width = Math.max(width, line.getUsedWidth());
                height += line.getMaxHeight();
                line = new LineState(this, maxWidth, mode);
            }
            line.append(child.getMeasuredWidth(), child.getMeasuredHeight());
        }
        width = Math.max(width, line.getUsedWidth()) + getPaddingLeft() + getPaddingRight();
        // The last row is never closed inside the loop, so it is added here. For example, rows 40
        // and 30 high with 8 pixels of padding at top and bottom give 86.
        height += line.getMaxHeight() + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most spec from the parent limit the size wanted.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        // The final width is known at layout time, so rows are judged as EXACTLY.
        LineState line = new LineState(this, maxWidth, MeasureSpec.EXACTLY);
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (line.needsBreak(w)) {
                top += line.getMaxHeight();
                line = new LineState(this, maxWidth, MeasureSpec.EXACTLY);
            }
            // Each child starts after the padding plus the width already used in its row.
            int left = getPaddingLeft() + line.getUsedWidth();
            child.layout(left, top, left + w, top + h);
            line.append(w, h);
        }
    }
}
