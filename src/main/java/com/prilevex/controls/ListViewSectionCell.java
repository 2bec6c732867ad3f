/*
 * Section header row view: a ContentPresenter that shows the section's title, with string content
 * rendered by TextSectionCell. bind expects a ListViewSectionItem model.
 */
package com.prilevex.controls;

import android.content.Context;

import com.prilevex.ContentPresenter;
import com.prilevex.model.IView;

public class ListViewSectionCell extends ContentPresenter implements IView {
    public ListViewSectionCell(Context context) {
        super(context);
        setStringViewClass(TextSectionCell.class);
    }

    @Override
    public void bind(Object model) {
        setContent(((ListViewSectionItem)model).dataSource.getTitle());
    }
}
