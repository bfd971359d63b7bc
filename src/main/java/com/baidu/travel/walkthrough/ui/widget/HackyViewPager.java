/*
 * ViewPager whose touch interception catches IllegalArgumentException from the base
 * implementation. It prints the stack trace and returns false, so the pager does not intercept and
 * the event stays with the child.
 */
package com.baidu.travel.walkthrough.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {
	
   public HackyViewPager(Context context) {
       super(context);
   }

   public HackyViewPager(Context context, AttributeSet attrs) {
       super(context, attrs);
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
       try {
           return super.onInterceptTouchEvent(ev);
       } catch (IllegalArgumentException e) {
           e.printStackTrace();
           return false;
       }
   }
}
