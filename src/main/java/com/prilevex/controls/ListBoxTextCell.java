/*
 * Shows one list box item as text inside the list_box_cell layout, filled in by bind.
 */
package com.prilevex.controls;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.R;
import com.prilevex.model.IView;
import com.prilevex.tools.ViewExtensions;

/**
 * Row of a ListBox whose items are strings: one line of text.
 */
public class ListBoxTextCell extends FrameLayout implements IView {
	private TextView textView;

	public ListBoxTextCell(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.list_box_cell);
		textView = (TextView)findViewById(R.id.textView);
	}

	@Override
	public void bind(Object data) {
		// A null item clears the text instead of calling toString on null; any other object shows
		// its toString.
		textView.setText(data == null ? null : data.toString());
	}
}
