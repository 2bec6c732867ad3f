/*
 * Scroll callback reporting the horizontal and vertical deltas dx and dy.
 */
package com.prilevex.controls;

public interface OnScrollerScrollListener {
    void onScroll(int dx, int dy);
}
