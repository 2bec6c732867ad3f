/*
 * Sectioned adapter. setData turns each IListBoxSectionDataSource into a ListViewSectionItem
 * header row followed by its sub items in flattenedItems. viewItems holds the rows actually shown:
 * it equals flattenedItems after setData and is rebuilt by filterItems without the sub items of
 * collapsed sections. wrappedSections maps each section source to its header's row index in
 * viewItems. A trailing bottomRefresh row is added while hasMoreData is set.
 */
package com.prilevex.controls;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prilevex.model.BindingManager;
import com.prilevex.model.ViewClassMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListViewSectionAdapter extends ListBaseAdapter {
    /**
     * Every section's header and sub items, whether or not the section is collapsed.
     */
    protected ArrayList flattenedItems;
    /**
     * The rows shown. getCount, getItem, getView, getFlattenedItems and getFlattenedItemsPosition
     * all use this list.
     */
    private ArrayList viewItems;
    /**
     * Lookup relies on the sources' equals and hashCode, as with any HashMap key.
     */
    private HashMap<IListBoxSectionDataSource, Integer> wrappedSections;
    /**
     * Incremented once per sub item by flattenItems and reset only in clearItems.
     */
    private int itemCount;

    public ArrayList getFlattenedItems() {
        return viewItems;
    }

    public ListViewSectionAdapter(boolean value){
        super(value);
        wrappedSections = new HashMap<IListBoxSectionDataSource, Integer>();
    }
    private void flattenItems(List sectionList){
        for (Object item: sectionList) {
            // Each element must implement IListBoxSectionDataSource, or the cast throws. Sections
            // A with two items and B with one flatten to A, a1, a2, B, b1, with headers at 0 and
            // 3.
            IListBoxSectionDataSource sectionItem = (IListBoxSectionDataSource)item;
            flattenedItems.add(new ListViewSectionItem(sectionItem));
            wrappedSections.put(sectionItem, flattenedItems.size() - 1);
            for (Object subItem: sectionItem.getItems()) {
                flattenedItems.add(subItem);
                itemCount++;
            }
        }
        // Starts as a full copy, so every section shows as expanded.
        viewItems = new ArrayList();
        viewItems.addAll(flattenedItems);
    }

    /**
     * Toggling isCollapsed on a header item has no visible effect until this runs. Collapsing B
     * gives A, a1, a2, B; collapsing A instead gives A, B, b1, and B moves to index 1. Sub items
     * are read again from each source's getItems, not from flattenedItems.
     */
    public void filterItems() {
        wrappedSections.clear();
        viewItems = new ArrayList();
        for (Object item: flattenedItems) {
            if (item instanceof ListViewSectionItem) {
                viewItems.add(item);
                // Recorded before the sub items are added, so the index points at the header row.
                wrappedSections.put(((ListViewSectionItem)item).dataSource, viewItems.size() - 1);
                if (!((ListViewSectionItem)item).isCollapsed) {
                    for (Object subItem: ((ListViewSectionItem)item).dataSource.getItems()) {
                        viewItems.add(subItem);
                    }
                }
            }
        };
        notifyDataSetChanged();
    }

    @Override
    public void setData(List data) {
        items = new ArrayList<Object>();
        items.addAll(data);
        int previousCount = itemCount;

        // Cleared first, so sources missing from the new data leave no stale indices.
        wrappedSections.clear();
        flattenedItems = new ArrayList();
        viewItems = new ArrayList();
        flattenItems(data);

        // Derive cellViewTypes array automatically from data if not explicitly specified
        int firstSubItemIndex = findFirstSubItemIndex();
        if (cellViewTypes.size() == 0 && firstSubItemIndex >= 0) {
            cellViewTypes.add(flattenedItems.get(firstSubItemIndex) instanceof String ? ListBoxTextCell.class : ViewClassMapper.getViewClass(flattenedItems.get(firstSubItemIndex)));
            setViewTypeInferred(true);
        }

        notifyDataSetChanged();
    }

    @Override
    public void clearItems(){
        // The base call clears items and hasMoreData and notifies. The lists below must already
        // exist from setData, or they throw on a null reference.
        super.clearItems();
        flattenedItems.clear();
        viewItems.clear();
        itemCount = 0;
    }

    private int findFirstSubItemIndex(){
        for (int i = 0; i <= (flattenedItems.size() - 1); i++){
            if(!(flattenedItems.get(i) instanceof ListViewSectionItem)){
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns -1 for a source not among the current header rows.
     */
    public int getWrappedSectionItemIndex(IListBoxSectionDataSource model) {
        return wrappedSections.containsKey(model) ? wrappedSections.get(model) : -1;
    }

    @Override
    public int getCount() {
        // Two sections with three sub items in total and hasMoreData set give six rows.
        return viewItems.size() + (hasMoreData ? 1: 0);
    }

    @Override
    public int getViewTypeCount() {
        // number of cell view types and 3 (for section cells and bottomRefresh)
        return cellViewTypes.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the refresh row, 2 marks a section, and cells take their class index plus 3,
        // within getViewTypeCount.
        int viewType;
        if (!hasMoreData || position != getCount() - 1) {
            Object item = viewItems.get(position);
            if (item instanceof IListBoxSectionDataSource) {
                viewType = 2;
            } else {
                Class<?> cellViewType = item instanceof String ? ListBoxTextCell.class : ViewClassMapper.getViewClass(item);
                viewType = cellViewTypes.indexOf(cellViewType) + 3;
            }
        } else {
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public Object getItem(int position) {
        return hasMoreData && position == (getCount()-1) ? bottomRefresh: viewItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item;
        View view;
        if (hasMoreData && position == (getCount()-1)) {
            view = bottomRefresh;
        } else {
            item = viewItems.get(position);
            if (item instanceof ListViewSectionItem) {
                view = getSectionView((ListViewSectionItem)item, convertView, parent.getContext());
            } else {
                view = getCell(item, convertView, parent.getContext());
            }
        }
        return view;
    }

    private View getSectionView(ListViewSectionItem item, View convertView, Context context) {
        ListViewSectionCell cell;
        // A new header cell is created only when no view is recycled, and binding is skipped if
        // the cell already holds this header item.
        if (convertView != null) {
            cell = (ListViewSectionCell)convertView;
        } else {
            cell = new ListViewSectionCell(context);
        }
        if (BindingManager.getInstance().getModel(cell) != item) {
            BindingManager.getInstance().bind(cell, item);
        }
        return cell;
    }

    @Override
    public int getFlattenedItemsPosition(Object item) {
        // Row index among the shown rows; -1 when the item is hidden in a collapsed section or
        // absent.
        return viewItems.indexOf(item);
    }
}
