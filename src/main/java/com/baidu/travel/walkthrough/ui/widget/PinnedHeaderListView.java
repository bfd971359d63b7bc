/*
 * ListView that draws a section header pinned over the top of its rows. The adapter, cast to
 * FloatingHeaderListener, reports the header state for the first visible row. onMeasure sizes the
 * header, onLayout places it and refreshes its state, updatePinnedHeader moves and fades it, and
 * dispatchDraw paints it while it is visible.
 */
package com.baidu.travel.walkthrough.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

	private FloatingHeaderListener pinnedAdapter;
	private View pinnedHeaderView;

	private int headerWidth;
	private int headerHeight;

	private boolean pinnedVisible;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void updatePinnedHeader(int firstVisibleItem) {
		if (pinnedHeaderView != null) {
			// Subtracting the adapter's header count turns the list position into the position
			// that the adapter's state method expects.
			final int currentHeaderPos = firstVisibleItem - pinnedAdapter.getHeaderCount();
			int state = pinnedAdapter.getHeaderState(currentHeaderPos);
			switch (state) {
			case 0: { // header hidden
				pinnedVisible = false;
				break;
			}
			case 1: { // header shown at the top
				pinnedAdapter.updateHeader(pinnedHeaderView, currentHeaderPos, 255);
				if (pinnedHeaderView.getTop() != 0) {
					pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
				}
				pinnedVisible = true;
				break;
			}
			case 2: { // header pushed up by the next section
				View firstView = getChildAt(0);
				int bottom = firstView.getBottom();
				int headerHeight = pinnedHeaderView.getHeight();
				int y;
				int alpha;
				if (bottom < headerHeight) {
					y = (bottom - headerHeight);
					// For example, with a 40 px header and the first row's bottom at 30, y is -10
					// and alpha is 255 * 30 / 40 = 191.
					alpha = 255 * (headerHeight + y) / headerHeight;
				} else {
					y = 0;
					alpha = 255;
				}
				pinnedAdapter.updateHeader(pinnedHeaderView, currentHeaderPos, alpha);
				if (pinnedHeaderView.getTop() != y) {
					// This layout uses this.headerHeight, the measured height, rather than the
					// local value read from the view.
					pinnedHeaderView.layout(0, y, headerWidth, this.headerHeight + y);
				}
				pinnedVisible = true;
				break;
			}
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedVisible) {
			// The header is drawn after the rows so that it sits on top of them.
			drawChild(canvas, pinnedHeaderView, getDrawingTime());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (pinnedHeaderView != null) {
			pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
			updatePinnedHeader(getFirstVisiblePosition());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (pinnedHeaderView != null) {
			// measureChild applies the list's own specs and padding to the header.
			measureChild(pinnedHeaderView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = pinnedHeaderView.getMeasuredWidth();
			headerHeight = pinnedHeaderView.getMeasuredHeight();
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		this.pinnedAdapter = (FloatingHeaderListener) adapter;
	}

	public void setPinnedHeaderView(View view) {
		this.pinnedHeaderView = view;
		if (this.pinnedHeaderView != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}
}
