/*
 * ImageView with pinch zoom supplied by a PhotoViewAttacher. The scale type is fixed to MATRIX at
 * construction, and the attacher is updated whenever a new drawable is set.
 */
package com.baidu.travel.walkthrough.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ZoomImageView extends ImageView {

	private final PhotoViewAttacher attacher;

	public ZoomImageView(Context context) {
		super(context);
		super.setScaleType(ScaleType.MATRIX);
		attacher = new PhotoViewAttacher(this);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setScaleType(ScaleType.MATRIX);
		attacher = new PhotoViewAttacher(this);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);

		// The null check is needed because the super constructor can call setImageDrawable before
		// attacher is assigned.
		if (null != attacher) {
			attacher.update();
		}
	}
}
