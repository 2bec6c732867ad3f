/*
 * Base adapter for ListBox lists. It holds the item list, an optional trailing bottomRefresh
 * indicator row (shown when hasMoreData is set) and the list of cell view classes. getCell turns
 * one data item into a bound cell view, reusing a recycled view when its class matches. Subclasses
 * supply the count, the position lookups and setData.
 */
package com.prilevex.controls;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.prilevex.model.BindingManager;
import com.prilevex.model.ViewClassMapper;
import com.prilevex.tools.ViewExtensions;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBaseAdapter extends BaseAdapter {

    protected ArrayList<?> items;
    protected boolean bottomRefreshable;
    protected BottomRefreshIndicator bottomRefresh;
    protected boolean hasMoreData;
    /**
     * getCell reads the size of this list without a null check, so setCellViewTypes must run
     * before any cell is built. A single entry means every item uses that class.
     */
    protected ArrayList<Class<?>> cellViewTypes;
    protected boolean isText;
    private ListBox listBox;
    /**
     * Set by subclasses when setData fills an empty cellViewTypes from the first data item.
     */
    private boolean isViewTypeInferred;

    public ArrayList<?> getItems(){
        return items;
    }

    public void setHasMoreData(boolean value){
        hasMoreData = value;
    }

    public boolean getHasMoreData(){
        return hasMoreData;
    }

    public void setBottomRefreshable(boolean value){
        bottomRefreshable = value;
    }

    public void setBottomRefresh(BottomRefreshIndicator value){
        bottomRefresh = value;
    }
    protected void setViewTypeInferred(boolean value){
        isViewTypeInferred = value;
    }
    public boolean isViewTypeInferred(){
        return isViewTypeInferred;
    }

    public void setListBox(ListBox value){
        listBox = value;
    }

    public void setCellViewTypes(Class<?>... values) {
        // Each call replaces the list. A null varargs array leaves it empty, which lets setData
        // infer the type later.
        cellViewTypes = new ArrayList<Class<?>>();
        if (values != null) {
            for (Class<?> item : values) {
                cellViewTypes.add(item);
            }
        }
    }

    public ListBaseAdapter(boolean value){
        bottomRefreshable = value;
    }

    public abstract int getFlattenedItemsPosition(Object item);

    protected View getCell(Object item, View convertView, Context context) {
        // Convert item (or wrapper to item) to cell view
        View cell;
        Class<?> cellViewType;
        // With exactly one type, mapping is skipped; otherwise, including an empty list,
        // ViewClassMapper picks the class per item.
        if (cellViewTypes.size() == 1) {
            cellViewType = cellViewTypes.get(0);
        } else {
            cellViewType = ViewClassMapper.getViewClass(item);
        }
        // A recycled view is reused only on an exact class match; a subclass of the type is not
        // reused.
        if (convertView != null && convertView.getClass().equals(cellViewType)) {
            cell = convertView;
        } else {
            cell = ViewExtensions.createView(cellViewType, context);
        }
        // The identity comparison skips a redundant bind when a recycled cell already shows this
        // same item instance.
        if (BindingManager.getInstance().getModel(cell) != item) {
            BindingManager.getInstance().bind(cell, item);
        }
        return cell;
    }

    public abstract void setData(List data);

    public void clearItems(){
        // Requires setData to have run first, because items starts out null. Clearing hasMoreData
        // also removes the refresh row from the count.
        items.clear();
        hasMoreData = false;
        notifyDataSetChanged();
    }
}
