/*
 * Scrolls to an offset, optionally animated, reports the offset and registers a scroll listener.
 */
package com.prilevex.controls;

public interface IScroller
{
    void scrollToOffset(int offset, boolean animated);
    int getOffset();
    void setOnScrollListener(OnScrollerScrollListener listener);
}
