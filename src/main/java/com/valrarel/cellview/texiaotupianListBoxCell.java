/*
 * A list cell that shows a name and, when tapped, hands itself to the model's listener through
 * xuanzebanxing, so the listener can read the cell's model.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.tools.ViewExtensions;
import com.valrarel.R;
import com.valrarel.cellviewmodel.texiaotupianListBoxCellVM;

/**
 * 班型ListBoxCell
 * 
 * */

public class texiaotupianListBoxCell extends FrameLayout implements View.OnClickListener {

	public texiaotupianListBoxCellVM model;
	
	public TextView texiaomingchengTextView;

	public texiaotupianListBoxCell(Context context) {
		super(context);
		init();
	}

	private void init() {
		ViewExtensions.loadLayout(this, R.layout.ui_cell_texiaotupian);
		texiaomingchengTextView = (TextView) findViewById(R.id.texiaomingchengTextView);
		// Only the text view takes clicks, not the whole cell.
		texiaomingchengTextView.setOnClickListener(this);
	}

	public void bind(Object data) {
		model = (texiaotupianListBoxCellVM)data;
		texiaomingchengTextView.setText(model.banxingname);
	}

	public Object data() {
		return model;
	}

	@Override
	public void onClick(View v) {
		// It passes the cell rather than the model, and the listener can reach the model through
		// data().
		model.listener.xuanzebanxing(this);
	}
}
