/*
 * Callback receiving the ListBox and the data item that was clicked.
 */
package com.prilevex.controls;

public interface OnListBoxItemClickListener {
    void onItemClick(ListBox listBox, Object item);
}
