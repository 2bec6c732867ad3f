/*
 * Callback receiving the ListBox, the slid cell's item and its offset.
 */
package com.prilevex.controls;

public interface OnListBoxSlideCellListener {
    void onSlideCell(ListBox listBox, Object item, int offset);
}
