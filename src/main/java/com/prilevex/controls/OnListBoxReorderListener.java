/*
 * Callback receiving the ListBox and the item being reordered.
 */
package com.prilevex.controls;

public interface OnListBoxReorderListener {
    void onReorderItem(ListBox listBox, Object item);
}
