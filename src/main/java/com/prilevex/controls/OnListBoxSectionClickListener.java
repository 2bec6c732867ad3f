/*
 * Callback receiving the ListBox and the section source whose header was clicked.
 */
package com.prilevex.controls;

public interface OnListBoxSectionClickListener {
    void onSectionClick(ListBox listBox, IListBoxSectionDataSource section);
}
