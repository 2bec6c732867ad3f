/*
 * Supplies a list section's title object and its raw item list.
 */
package com.prilevex.controls;

import java.util.List;

public interface IListBoxSectionDataSource
{
    public Object getTitle();
    public List getItems();
}
