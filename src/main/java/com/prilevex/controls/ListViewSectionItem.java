/*
 * Header row wrapper for a section source; filterItems reads isCollapsed to hide that section's
 * sub items.
 */
package com.prilevex.controls;

public class ListViewSectionItem {
    public IListBoxSectionDataSource dataSource;
    public boolean isCollapsed;

    public ListViewSectionItem(IListBoxSectionDataSource source) {
        dataSource = source;
    }
}
