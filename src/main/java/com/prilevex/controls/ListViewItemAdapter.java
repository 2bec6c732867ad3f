/*
 * Flat adapter with one row per item, plus a last row holding bottomRefresh when hasMoreData is
 * set. setData copies the caller's list and may infer the single cell class from the first item.
 * View types map each item to its class's position in cellViewTypes.
 */
package com.prilevex.controls;

import android.view.View;
import android.view.ViewGroup;

import com.prilevex.model.ViewClassMapper;

import java.util.ArrayList;
import java.util.List;

public class ListViewItemAdapter extends ListBaseAdapter{
    public ListViewItemAdapter(boolean value){
        super(value);
    }

    @Override
    public int getCount() {
        // Five items with hasMoreData set give six rows, and position 5 is the refresh row.
        return items.size() + (hasMoreData ? 1: 0);
    }

    @Override
    public int getViewTypeCount() {
        // number of cell view types and 2 (for bottomRefresh)
        return cellViewTypes.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the refresh row. Cells use 2 with a single class, or the class index plus 2,
        // so three classes give types 2 to 4 within getViewTypeCount of 5.
        int viewType = 1;
        if (!hasMoreData || position != getCount() - 1) {
            if (cellViewTypes.size() == 1) {
                viewType = 2;
            } else {
                // Strings are mapped to ListBoxTextCell before the mapper is consulted.
                Class<?> cellViewType = items.get(position) instanceof String ? ListBoxTextCell.class : ViewClassMapper.getViewClass(items.get(position));
                viewType = cellViewTypes.indexOf(cellViewType) + 2;
            }
        }
        return viewType;
    }

    @Override
    public Object getItem(int position) {
        return hasMoreData && position == (getCount()-1) ? bottomRefresh : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return hasMoreData && position == (getCount()-1) ? bottomRefresh : getCell(items.get(position), convertView, parent.getContext());
    }

    @Override
    public int getFlattenedItemsPosition(Object item) {
        return items.indexOf(item);
    }

    @Override
    public void setData(List data) {
        int previousCount = items != null ? items.size() : 0;
        // A fresh list, so changes to the caller's list after this call do not alter the rows
        // until setData runs again.
        items = new ArrayList<Object>();
        items.addAll(data);
        // Inference happens only when no classes are set and the data is non-empty. Only the first
        // item is checked, so mixed item classes need explicit setCellViewTypes.
        if (cellViewTypes.size() == 0 && items.size() > 0) {
            cellViewTypes.add(items.get(0) instanceof String ? ListBoxTextCell.class : ViewClassMapper.getViewClass(items.get(0)));
            setViewTypeInferred(true);
        }

        notifyDataSetChanged();
    }
}
