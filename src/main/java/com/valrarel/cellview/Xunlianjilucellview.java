/*
 * Shows one training-record row of four text views. bind casts its argument to
 * XunlianjilucellviewVM and writes its four fields into the views in order, one field to one view.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.model.IView;
import com.valrarel.R;
import com.valrarel.cellviewmodel.XunlianjilucellviewVM;

public class Xunlianjilucellview extends FrameLayout implements IView {

	private TextView xunlianjilu1, xunlianjilu2, xunlianjilu3, xunlianjilu4;
	/**
	 * Starts as an empty model and is replaced on each bind. It is read only inside bind.
	 */
	private XunlianjilucellviewVM xunlianjilucellviewVM = new XunlianjilucellviewVM();

	public Xunlianjilucellview(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cellview_xunlianjilu, this);

		initView();

	}

	private void initView() {
		xunlianjilu1 = (TextView) findViewById(R.id.xunlianjilu_1);
		xunlianjilu2 = (TextView) findViewById(R.id.xunlianjilu_2);
		xunlianjilu3 = (TextView) findViewById(R.id.xunlianjilu_3);
		xunlianjilu4 = (TextView) findViewById(R.id.xunlianjilu_4);

	}

	@Override
	public void bind(Object data) {
		xunlianjilucellviewVM = (XunlianjilucellviewVM) data;
		// Appending "" turns each field into text whatever its type, and a null field is shown as
		// "null".
		xunlianjilu1
				.setText(xunlianjilucellviewVM.xunlianjilu1 + "");
		xunlianjilu2.setText(xunlianjilucellviewVM.xunlianjilu2
				+ "");
		xunlianjilu3
				.setText(xunlianjilucellviewVM.xunlianjilu3 + "");
		xunlianjilu4
				.setText(xunlianjilucellviewVM.xunlianjilu4 + "");

	}

}
