/*
 * Callback receiving the ListBox and the data item that was long-clicked.
 */
package com.prilevex.controls;

public interface OnListBoxItemLongClickListener {
    void onItemLongClick(ListBox listBox, Object item);
}
