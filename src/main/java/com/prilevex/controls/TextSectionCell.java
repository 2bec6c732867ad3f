/*
 * Loads the list_view_section layout into this frame once, at construction, and keeps its
 * textView, so each later bind only replaces the shown text.
 */
package com.prilevex.controls;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.R;
import com.prilevex.model.IView;
import com.prilevex.tools.ViewExtensions;

/**
 * Section header or footer whose title is a string.
 */
public class TextSectionCell extends FrameLayout implements IView {
	private TextView textView;

	public TextSectionCell(Context context) {
		super(context);
		ViewExtensions.loadLayout(this, R.layout.list_view_section);
		textView = (TextView)findViewById(R.id.textView);
	}

	@Override
	public void bind(Object data) {
		// Null data clears the text rather than showing the string "null".
		textView.setText(data == null ? null : data.toString());
	}
}
