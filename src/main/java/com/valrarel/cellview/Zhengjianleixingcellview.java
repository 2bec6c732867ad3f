/*
 * A list cell that inflates its own layout and shows the zhengjianleixing text of a
 * ShenfenleixingListBoxCellVM in a single TextView.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.model.IView;
import com.valrarel.R;
import com.valrarel.cellviewmodel.ShenfenleixingListBoxCellVM;

public class Zhengjianleixingcellview extends FrameLayout implements IView {

	/**
	 * Holds the last bound model and stays null until bind is called.
	 */
	public ShenfenleixingListBoxCellVM model;
	
	private TextView zhengjianleixing;

	public Zhengjianleixingcellview(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cellview_zhengjianleixing, this);
		initView();
	}

	private void initView() {

		zhengjianleixing = (TextView) findViewById(R.id.zhengjianleixingTextView);
		
	}

	@Override
	public void bind(Object data) {

		model = (ShenfenleixingListBoxCellVM) data;
		
		// Only this one model field is shown.
		zhengjianleixing.setText(model.zhengjianleixing);
		
	}

}
