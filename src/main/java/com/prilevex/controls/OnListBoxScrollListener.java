/*
 * Scroll callbacks split by direction, each passing a vertical position y.
 */
package com.prilevex.controls;

public interface OnListBoxScrollListener {
    void onScrollDownwards(int y);
    void onScrollUpwards(int y);
}
