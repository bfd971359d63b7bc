/*
 * Tracks one row of a wrapping layout for AutoBreakLineViewGroup. append adds a child's width to
 * the used width and raises the row height to the tallest child, and needsBreak tells whether the
 * next child would push the row past maxWidth.
 */
package com.baidu.travel.walkthrough.ui.widget;

final class LineState {

  final AutoBreakLineViewGroup owner;
  int maxHeight;
  private final int maxWidth;
  private final int wrapEnabled;
  private int usedWidth;

  public LineState(AutoBreakLineViewGroup owner, int maxWidth, int wrapEnabled) {
    this.owner = owner;
    this.maxWidth = maxWidth;
    this.wrapEnabled = wrapEnabled;
  }

  private int widthWith(int childWidth) {
    int width = 0;
    width += usedWidth != 0 ? usedWidth : 0;
    return width + childWidth;
  }

  public int getMaxHeight() {
    return maxHeight;
  }

  public void append(int childWidth, int childHeight) {
    usedWidth = widthWith(childWidth);
    this.maxHeight = Math.max(this.maxHeight, childHeight);
  }

  public boolean needsBreak(int childWidth) {
    // A wrapEnabled value of 0 never breaks.
    return !(wrapEnabled == 0) && widthWith(childWidth) > maxWidth;
  }

  public int getUsedWidth() {
    return usedWidth;
  }
}
