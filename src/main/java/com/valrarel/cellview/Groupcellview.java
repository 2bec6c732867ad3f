/*
 * Shows a GroupcellviewVM's title in one text view of an inflated layout. Appending "" turns any
 * title into a String, so a null title shows as "null". Data of another type makes the cast throw
 * ClassCastException.
 */
package com.valrarel.cellview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.model.IView;
import com.valrarel.R;
import com.valrarel.cellviewmodel.GroupcellviewVM;

public class Groupcellview extends FrameLayout implements IView {

	private TextView huangtiao;
	public GroupcellviewVM model;

	public Groupcellview(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_cell_group, this);
		initView();
	}

	private void initView() {
		huangtiao = (TextView) findViewById(R.id.huangtiao);
	}

	@Override
	public void bind(Object data) {
		this.model = (GroupcellviewVM) data;
		huangtiao.setText(model.getTitle()+"");
	}

}
