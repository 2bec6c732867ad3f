/*
 * A tab cell showing the name given to its constructor. select and deselect swap the text view's
 * background between two drawables: tihuantab when selected and dibutab otherwise.
 */
package com.valrarel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilevex.controls.ISelectable;
import com.valrarel.R;

public class tabcellview extends FrameLayout implements ISelectable {
	private TextView tab_cell_textView;

	public tabcellview(Context context,String  name) {
		super(context);

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ui_tabviewcell, this);
		// initView must run before setText, because initView is what assigns tab_cell_textView.
		initView();
		tab_cell_textView.setText(name);
		
	}

	private void initView() {
		tab_cell_textView = (TextView) findViewById(R.id.banche_tab);
	}

	@Override
	public void deselect() {
		tab_cell_textView.setBackgroundResource(R.drawable.dibutab);
	}
	
	@Override
	public void select() {
		tab_cell_textView.setBackgroundResource(R.drawable.tihuantab);
	}

}
