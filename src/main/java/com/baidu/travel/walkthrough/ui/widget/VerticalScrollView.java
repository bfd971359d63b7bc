/*
 * ScrollView that leaves mostly horizontal drags to its children and reports scroll changes to an
 * optional listener. Interception sums the absolute x and y movement since the last down event and
 * refuses to intercept once the x total is larger.
 */
package com.baidu.travel.walkthrough.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

    private float totalDy, totalDx, lastX, lastY;
    private OnScrollChangedListener scrollListener = null;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Each down event resets the totals, so the check covers one gesture at a time.
            totalDx = totalDy = 0;
            lastX = ev.getX();
            lastY = ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            float curX = ev.getX();
            float curY = ev.getY();
            totalDx += Math.abs(curX - lastX);
            // The totals add absolute steps, so back-and-forth motion counts too: moves of +5 and
            // then -5 in x add 10.
            totalDy += Math.abs(curY - lastY);
            lastX = curX;
            lastY = curY;
            // mostly horizontal movement is left to the children
            if (totalDx > totalDy) {
                return false;
            }
            break;
        default:
            break;
        }
        // Otherwise the normal ScrollView decision applies, including for the down event.
        return super.onInterceptTouchEvent(ev);
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
    
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }
}
